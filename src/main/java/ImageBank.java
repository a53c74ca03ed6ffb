/*
 * Loads every image the game draws from PNG resources at the jar root into static fields, so other
 * classes read them directly as ImageBank fields without holding an instance. Constructing one
 * ImageBank performs the loading; until then the fields are null, and a second construction
 * reloads and replaces them all. The shootout screen, for example, cuts fixed-size regions out of
 * several of these sheets rather than drawing them whole.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageBank {

	 /**
	  * Sheet of 20x20 tiles; the shootout background takes the cell at y 0 for ordinary columns, y
	  * 160 for the next-to-last column and y 180 for the last.
	  */
	 static Image tileImage;

	 static Image focusImage;

	 static Image focusChoImage;

	 static Image ballImage;

	 static Image ballShadowImage;

	 static Image playerImage;

	 static Image playerOutImage;

	 /**
	  * Drawn by the shootout as a 34x97 region at the right screen edge, over the players and
	  * ball.
	  */
	 static Image goalFrame;

	 static Image headImage;

	 static Image fightImage;

	 static Image shadowImage;

	 static Image arrowImage;

	 static Image scoreBoard;

	 static Image enterImage;

	 static Image coachImage;

	 static Image statusImage;

	 static Image startImage;

	 static Image guideImage;

	 static Image shopImage;

	 static Image otherGameImage;

	 static Image startImage2;

	 static Image guideImage2;

	 static Image shopImage2;

	 static Image otherGameImage2;

	 static Image nationFlag;

	 static Image formationImage;

	 static Image checkImage;

	 static Image backgroundImage;

	 /**
	  * Drawn whole as the backing strip of each team row in the shootout tally.
	  */
	 static Image formationSmall;

	 static Image chairImage;

	 static Image cryImage;

	 static Image laughImage;

	 static Image sitImage;

	 static Image hatImage;

	 static Image hatImage2;

	 static Image iconImage;

	 static Image subMenuImage;

	 static Image ballSubImage;

	 static Image ballOpenImage;

	 static Image flag1Image;

	 static Image flag2Image;

	 static Image refereeImage;

	 static Image friendlyImage;

	 static Image cupImage;

	 static Image managerImage;

	 /**
	  * Strip of 20x18 cells indexed by penalty result: the x offset is 20 times the result code,
	  * so codes 0, 1 and 2 pick the first three cells.
	  */
	 static Image penImage;

	 /**
	  * Vertical strip of 34x34 flags; a team's flag sits at y = 34 * (team id / 2).
	  */
	 static Image nationFlag2;

	 static Image crowdImage;

	 static Image spinImage;

	 static Image itemImage;

	 static Image transferImage;

	 static Image extensionImage;

	 static Image goodsImage;

	 static Image playerPanelImage;

	 static Image logoImage;

	 static Image soundImage;

	 static Image musicOffImage;

	 static Image closeImage;

	 static Image chooseSwapImage;

	 static Image goldCupImage;

	/**
	 * Each createImage call reads the named resource from the jar; a missing or undecodable file
	 * makes it throw IOException.
	 */
	public ImageBank() {
		// A single try covers all loads, so the first failure skips every later assignment in this
		// call, leaving those fields null unless an earlier construction filled them.
		try {
			tileImage = Image.createImage("/tilesan.png");
			focusImage = Image.createImage("/focus.png");
			ballImage = Image.createImage("/banh.png");
			focusChoImage = Image.createImage("/focus_cho.png");
			ballShadowImage = Image.createImage("/bongbanh.png");
			playerImage = Image.createImage("/cauthu3.png");
			playerOutImage = Image.createImage("/cauthuxoat3.png");
			 goalFrame = Image.createImage("/khung-thanh.png");
			 headImage = Image.createImage("/dau.png");
			 fightImage = Image.createImage("/danhnhau.png");
			 shadowImage = Image.createImage("/bong.png");
			 arrowImage = Image.createImage("/fg.png");
			 scoreBoard = Image.createImage("/bangtiso.png");
			 enterImage = Image.createImage("/vao.png");
			 coachImage = Image.createImage("/hlv.png");
			 statusImage = Image.createImage("/status.png");
			 startImage = Image.createImage("/batdau.png");
			 guideImage = Image.createImage("/huongdan.png");
			 shopImage = Image.createImage("/cuahang.png");
			 otherGameImage = Image.createImage("/gamekhac.png");
			 startImage2 = Image.createImage("/batdau2.png");
			 guideImage2 = Image.createImage("/huongdan2.png");
			 shopImage2 = Image.createImage("/cuahang2.png");
			 otherGameImage2 = Image.createImage("/gamekhac2.png");
			 nationFlag = Image.createImage("/quocky.png");
			 nationFlag2 = Image.createImage("/quocky2.png");
			 formationImage = Image.createImage("/doihinh.png");
			 checkImage = Image.createImage("/check.png");
			 backgroundImage = Image.createImage("/nen.png");
			 formationSmall = Image.createImage("/sdoihinh.png");
			 chairImage = Image.createImage("/ghe.png");
			 cryImage = Image.createImage("/khoc.png");
			 laughImage = Image.createImage("/cuoi.png");
			 sitImage = Image.createImage("/ngoi2.png");
			 hatImage = Image.createImage("/non.png");
			 hatImage2 = Image.createImage("/non2.png");
			 iconImage = Image.createImage("/icon.png");
			 subMenuImage = Image.createImage("/submenu.png");
			 ballSubImage = Image.createImage("/banhsub.png");
			 ballOpenImage = Image.createImage("/bongmo.png");
			 flag1Image = Image.createImage("/co1.png");
			 flag2Image = Image.createImage("/co2.png");
			 refereeImage = Image.createImage("/trongtai.png");
			 friendlyImage = Image.createImage("/giaohuu.png");
			 cupImage = Image.createImage("/cup.png");
			 managerImage = Image.createImage("/quanly.png");
			 penImage = Image.createImage("/pen.png");
			 crowdImage = Image.createImage("/kg.png");
			 spinImage = Image.createImage("/quay.png");
			 itemImage = Image.createImage("/item.png");
			 transferImage = Image.createImage("/chuyennhuong.png");
			 extensionImage = Image.createImage("/giahan.png");
			 goodsImage = Image.createImage("/vatpham.png");
			 playerPanelImage = Image.createImage("/vuacauthu.png");
			 logoImage = Image.createImage("/logo.png");
			 soundImage = Image.createImage("/sound.png");
			 musicOffImage = Image.createImage("/notnhac.png");
			 closeImage = Image.createImage("/x.png");
			 chooseSwapImage = Image.createImage("/chondoi.png");
			 goldCupImage = Image.createImage("/cupvang.png");
		} catch (IOException ex) {
			// The exception is only printed, so construction still completes and callers see no
			// error.
			ex.printStackTrace();
		}
	}
}
