<?xml version="1.0" encoding="UTF-8"?>
<Sermons>
	<Ind_Sermon Title="The Good Shepherd">
		<Speaker>Rev. Lee</Speaker>
		<Location>Main Sanctuary</Location>
		<Date>2031-05-04 09:30:00</Date>
		<URL_Link>http://mobile.church.example/sermons/good-shepherd.mp4</URL_Link>
	</Ind_Sermon>
	<Ind_Sermon Title="Salt and Light">
		<Speaker>Pastor Tan</Speaker>
		<Location>Chapel</Location>
		<Date>2031-05-11 09:30:00</Date>
		<URL_Link>http://mobile.church.example/sermons/salt-and-light.mp4</URL_Link>
	</Ind_Sermon>
</Sermons>
