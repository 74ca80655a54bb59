<?xml version="1.0" encoding="UTF-8"?>
<Inspirations>
	<Ind_Inspiration Title="Rest for the Weary">
		<Inspiration_Body>&lt;p&gt;Come to me, all who are weary, and I will give you rest.&lt;/p&gt;</Inspiration_Body>
	</Ind_Inspiration>
	<Ind_Inspiration Title="Daily Bread">
		<Inspiration_Body>&lt;p&gt;Give us this day our daily bread.&lt;/p&gt;</Inspiration_Body>
	</Ind_Inspiration>
</Inspirations>
