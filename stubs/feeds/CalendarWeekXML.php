<?xml version="1.0" encoding="UTF-8"?>
<Events>
	<Ind_Event Title="Church Retreat">
		<Location>Hill Camp</Location>
		<Start_Date>2031-05-04 09:30:00</Start_Date>
		<End_Date>2031-05-06 17:00:00</End_Date>
		<Full_Day>1</Full_Day>
	</Ind_Event>
	<Ind_Event Title="Prayer Meeting">
		<Location>Chapel</Location>
		<Start_Date>2031-06-10 19:30:00</Start_Date>
		<End_Date>2031-06-10 21:00:00</End_Date>
		<Full_Day>0</Full_Day>
	</Ind_Event>
	<Ind_Event Title="Deleted: Bible Quiz">
		<Location>Room 2</Location>
		<Start_Date>2031-06-20 20:00:00</Start_Date>
		<End_Date>2031-06-20 21:00:00</End_Date>
		<Full_Day>0</Full_Day>
	</Ind_Event>
	<Ind_Event Title="Family Day">
		<Location></Location>
		<Start_Date>2031-07-01 00:00:00</Start_Date>
		<End_Date>2031-07-01 23:59:00</End_Date>
		<Full_Day>1</Full_Day>
	</Ind_Event>
	<Ind_Event Title="Harvest Fair">
		<Location>Hall</Location>
		<Start_Date>2012-09-01 10:00:00</Start_Date>
		<End_Date>2012-09-01 16:00:00</End_Date>
		<Full_Day>0</Full_Day>
	</Ind_Event>
</Events>
