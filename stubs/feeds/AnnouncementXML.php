<?xml version="1.0" encoding="UTF-8"?>
<Announcements>
	<Ind_Announcement Title="Youth Camp">
		<Announcment_Body>&lt;p&gt;Camp runs over the June holidays. &lt;a href="http://mobile.church.example/camp"&gt;Sign up&lt;/a&gt;&lt;/p&gt;</Announcment_Body>
		<Announcement_Categories><Category>Youth</Category><Category>camps</Category></Announcement_Categories>
	</Ind_Announcement>
	<Ind_Announcement Title="Choir Practice">
		<Announcment_Body>&lt;p&gt;New voices are welcome on Saturdays.&lt;/p&gt;</Announcment_Body>
		<Announcement_Categories><Category>Music</Category></Announcement_Categories>
	</Ind_Announcement>
	<Ind_Announcement Title="Youth Night">
		<Announcment_Body>&lt;p&gt;Games and supper in the hall.&lt;/p&gt;</Announcment_Body>
		<Announcement_Categories><Category>Youth</Category></Announcement_Categories>
	</Ind_Announcement>
	<Ind_Announcement Title="Choir Robes">
		<Announcment_Body></Announcment_Body>
		<Announcement_Categories><Category>Music</Category></Announcement_Categories>
	</Ind_Announcement>
</Announcements>
