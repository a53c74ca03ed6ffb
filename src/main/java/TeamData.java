/*
 * Holds a fixed roster as parallel [team][slot] tables of 10 teams by 8 slots, filled in the
 * constructor. Static helpers alongside give a shared random source, a hit test, mirrored
 * formation coordinates, projectile spawning into PitchScreen.shots, a background sender thread,
 * and a reset that empties the match entity lists. The helpers read and change static fields of
 * PitchScreen, Fighter and the other screens, not this instance.
 */
import java.util.Random;

public final class TeamData {
	
	/**
	 * One row per team and one column per squad slot. The stat tables below share this shape, so
	 * the same pair of indexes reads one player from each of them.
	 */
	String[][] playerNames;
	
	int[][] heights;


	int[][] weights;


	int[][] ages;

	int[][] shootingRatings;

	/**
	 * Slot 0 has the highest keeping value in every row, and shooting 0 in every row.
	 */
	int[][] keepingRatings;

	int[][] tacklingRatings;

	
	int[][] prices;

	
	/**
	 * For each slot, an index into positionNames. Slots 5..7 repeat the codes of slots 1, 3 and 4,
	 * so slot 6 maps to code 3 and the name "TV".
	 */
	int[] positionCodes;

	int[] roleCodes;
	
	String[] positionNames;
	
	String[] countryCodes;

	/**
	 * Has one more entry than countryCodes, at index 9.
	 */
	String[] countryNames;
	
	/**
	 * Every value 0..79 appears exactly once. Each row holds five values from one block and three
	 * from a later block; row 1 is 0..4 then 20..22.
	 */
	int[][] playerIndexes;
	


	public TeamData() {
		this.playerNames = new String[][]{{"H.Sơn", "N.Thành", "T.Em", "V.Phong", "V.Thắng", "P.Tứ", "T.Lương", "A.Đức"},{"Cosin", "Sukha", "Thonglao", "Nutnum", "Winothai", "Wongsa", "Chaiman", "Kirati"},{"Romeno", "Zanetti", "M.Rano", "L.Messi", "C.Tevez", "J.Samuel", "R.Maxi", "Aguero"},{"J.Cesar", "Maicon", "Robinho", "Kaká", "A.Pato", "D.Alves", "R.Dinho", "Fabiano"},{"J.Hart", "M.Upson", "S.Gerrard", "BecKham", "Rooney", "A.Cole", "Phillip", "D.Bent"},{"Patricio", "Carvalho", "A.Deco", "Ronaldo", "Almeida", "Bosingwa", "Moutinho", "Postiga"},{"Gerard", "K.Toure", "Y.Toure", "K.Libaly", "Drogba", "Zokora", "E.Fae", "S.Kalou"},{"Kameni", "Ekotto", "A.Song", "Makoun", "S.Eto", "Bassong", "E.Enoh", "P.Webo"},{"NguyenA", "TranB", "NghiemC", "LeD", "HoE", "DangG", "HuynhH", "DaoI"},{"O.Kahn", "D.Khải", "Z.Zidane", "P.Nedved", "V.Basten", "Maldini", "G.Best", "H.Đức"}};

		
		
		
		this.heights = new int[][]{{64, 71, 62, 69, 64, 68, 55, 71},{72, 67, 59, 60, 61, 73, 50, 70},{82, 68, 68, 59, 58, 73, 70, 60},{76, 74, 62, 73, 70, 61, 71, 73},{81, 75, 75, 58, 68, 63, 70, 70},{78, 73, 64, 74, 83, 73, 60, 69},{82, 73, 79, 69, 78, 73, 64, 65},{76, 68, 73, 63, 69, 77, 70, 70},{55, 56, 54, 55, 57, 57, 53, 56},{88, 72, 68, 71, 70, 64, 68, 70}};
		this.weights = new int[][]{{58, 60, 58, 55, 63, 64, 50, 66},{68, 58, 62, 58, 59, 65, 58, 70},{73, 65, 67, 57, 57, 73, 69, 59},{69, 67, 50, 63, 61, 54, 70, 71},{70, 62, 73, 54, 68, 53, 64, 63},{74, 66, 63, 65, 83, 65, 51, 69},{73, 64, 69, 64, 74, 68, 61, 55},{76, 59, 64, 59, 65, 63, 60, 68},{43, 45, 43, 46, 42, 41, 45, 42},{72, 61, 56, 63, 62, 56, 56, 62}};
		this.ages = new int[][]{{18, 19, 18, 15, 19, 16, 12, 15},{10, 18, 18, 17, 15, 17, 18, 13},{13, 20, 16, 13, 16, 20, 19, 12},{21, 19, 16, 18, 11, 17, 20, 20},{13, 21, 20, 19, 15, 20, 25, 16},{12, 18, 20, 15, 16, 18, 24, 18},{21, 19, 17, 15, 20, 20, 16, 15},{16, 16, 13, 17, 21, 14, 14, 18},{22, 23, 21, 24, 25, 21, 23, 24},{12, 11, 12, 13, 12, 14, 12, 11}};
		this.shootingRatings = new int[][]{{0, 4, 8, 12, 14, 4, 8, 10},{0, 4, 8, 10, 14, 3, 8, 12},{0, 4, 12, 20, 18, 4, 16, 18},{0, 8, 12, 16, 16, 10, 18, 16},{0, 4, 14, 18, 20, 8, 12, 14},{0, 6, 14, 20, 14, 6, 12, 14},{0, 4, 12, 10, 18, 4, 12, 16},{0, 4, 10, 10, 18, 4, 10, 12},{0, 2, 2, 4, 4, 6, 2, 3, 5},{0, 6, 12, 14, 16, 6, 12, 16}};
		this.keepingRatings = new int[][]{{8, 4, 3, 3, 2, 4, 3, 2},{10, 4, 3, 3, 2, 4, 3, 2},{14, 4, 3, 3, 2, 4, 3, 2},{18, 4, 3, 3, 2, 4, 3, 2},{14, 4, 3, 3, 2, 4, 3, 2},{14, 4, 3, 3, 2, 4, 3, 2},{12, 4, 3, 3, 2, 4, 3, 2},{12, 4, 3, 3, 2, 4, 3, 2},{6, 0, 0, 0, 0, 0, 0, 0},{12, 4, 3, 3, 2, 4, 3, 2}};
		this.tacklingRatings = new int[][]{{5, 30, 18, 18, 15, 20, 16, 10},{5, 26, 14, 18, 16, 22, 16, 14},{5, 34, 28, 24, 20, 30, 18, 16},{5, 30, 20, 26, 18, 26, 22, 18},{5, 32, 28, 24, 24, 28, 16, 14},{5, 30, 24, 24, 16, 28, 24, 16},{5, 32, 26, 26, 16, 28, 24, 16},{5, 32, 20, 20, 16, 26, 20, 16},{5, 12, 8, 8, 6, 10, 6, 4},{5, 30, 26, 26, 20, 28, 20, 18}};
		this.prices = new int[][]{{2000, 2400, 2800, 3000, 3000, 1600, 2000, 2200},{2400, 2400, 2800, 2800, 3200, 1600, 2000, 1200},{2800, 4000, 5000, 12000, 7000, 3000, 3200, 4000},{4000, 4000, 6000, 9000, 5000, 3200, 4000, 3800},{3200, 3600, 7000, 5600, 10000, 4400, 4000, 3600},{3200, 4000, 8400, 14000, 4000, 4000, 4200, 3600},{2800, 3600, 4000, 3600, 6000, 3200, 3200, 3600},{2800, 4400, 4800, 3600, 5600, 4000, 3200, 4200},{5, 12, 8, 8, 6, 10, 6, 4},{6000, 5800, 6000, 5600, 7000, 5000, 5400, 5000}};
		this.positionCodes = new int[]{0, 1, 2, 3, 4, 1, 3, 4};
		this.roleCodes = new int[]{0, 1, 2, 3, 4, 1, 3, 4};
		this.positionNames = new String[]{"TM", "HV", "TV", "TV", "TD"};
		this.countryCodes = new String[]{"VIE", "THA", "AGH", "BRA", "ENG", "POR", "CDI", "CAM", "MYT"};
		this.countryNames = new String[]{"Việt Nam", "Thái Lan", "Argentina" , "Braxin", "Anh", "Bồ Đào Nha", "Bờ Biển Ngà", "Cameroon", "My Team","Tự Do"};
		this.playerIndexes = new int[][]{{5, 6, 7, 8, 9, 23, 24, 25},{0, 1, 2, 3, 4, 20, 21, 22},{10, 11, 12, 13, 14, 26, 27, 28},{15, 16, 17, 18, 19, 29, 30, 31},{32, 33, 34, 35, 36, 52, 53, 54},{37, 38, 39, 40, 41, 55, 56, 57},{42, 43, 44, 45, 46, 58, 59, 60},{47, 48, 49, 50, 51, 61, 62, 63},{64, 65, 66, 67, 68, 74, 75, 76},{69, 70, 71, 72, 73, 77, 78, 79}};
	}
	
	/**
	 * One generator shared by every randomInt call.
	 */
	private static Random random = new Random();
	
	/**
	 * The minimum is inclusive and the maximum exclusive, so randomInt(0,30) returns 0..29.
	 * nextInt throws IllegalArgumentException when max is not above min.
	 */
	public static int randomInt(int min, int max) {
		return min + random.nextInt(max - min);
	}
	
    // Uses fixed box sizes; the size arguments are not used.
    public static boolean collides(int x1, int y1, int w1, int h1,
            int x2, int y2, int w2, int h2) {
        // The bounds are inclusive. The boxes overlap when x1 lies in x2-20..x2+10 and y1 in
        // y2-14..y2+10, so x1=x2+10 collides and x1=x2+11 does not.
        if (x1 + 20 < x2
                || x1 > x2 + 10
                || y1 + 14 < y2
                || y1 > y2 + 10) {
            return false;
        } else {
            return true;
        }

    }
    
    public static int absolute(int x) {
        // Integer.MIN_VALUE negates to itself and comes back negative.
        return (x > 0) ? x : -x;
    }
    
    public static int[] swapPair(int x, int y) {
		// Returns the two arguments in reverse order, {y, x}.
		int[] anInt = new int[2];
		int i;

		i = 1;
		anInt[0] = y;
		anInt[i] = x;
		return anInt;
	}
    
    /**
     * Returns {x, y} for a slot on the left. x is Fighter.screenCenterX minus a per-slot distance
     * times PitchScreen.direction, and y is fixed for each slot. With direction 1, slot 0 gives
     * screenCenterX-220 and y 155. An unknown slot returns {0, 0}.
     */
    public static int[] getLeftSlot(int slotType, int formationVariant) {
		int[] coords = new int[2];
		switch (slotType) {
		case 0:
			coords[0] = Fighter.screenCenterX
					- PitchScreen.direction * 220;
			coords[1] = 155;
			break;

		case 1:
			coords[0] = Fighter.screenCenterX
					- PitchScreen.direction * 160;
			coords[1] = 150;
			break;

		case 2:
			coords[0] = Fighter.screenCenterX
					- PitchScreen.direction * 100;
			coords[1] = 90;
			break;

		case 3:
			// Variant 1 puts slots 3 and 4 out to the side; any other value centres them.
			if (formationVariant == 1) {
				coords[0] = Fighter.screenCenterX
						- PitchScreen.direction * 100;
				coords[1] = 210;
			} else {
				coords[0] = Fighter.screenCenterX;
				coords[1] = 140;
			}
			break;

		case 4:
			if (formationVariant == 1) {
				coords[0] = Fighter.screenCenterX
						- PitchScreen.direction
						* 80;
				coords[1] = 150;
			} else {
				coords[0] = Fighter.screenCenterX;
				coords[1] = 160;
			}
			break;
			
		default:
			break;
		}
		return coords;
	}

	/**
	 * Mirror of getLeftSlot: the distance is added instead of subtracted. Slots 3 and 4 go to the
	 * side for variant 0, so with variant 0 or 1 exactly one side is wide and the other centred,
	 * and any other variant centres both.
	 */
	public static int[] getRightSlot(int slotType, int formationVariant) {
		int[] coords = new int[2];
		switch (slotType) {
		case 0:
			coords[0] = Fighter.screenCenterX
					+ PitchScreen.direction * 220;
			coords[1] = 155;
			break;

		case 1:
			coords[0] = Fighter.screenCenterX
					+ PitchScreen.direction * 160;
			coords[1] = 150;
			break;

		case 2:
			coords[0] = Fighter.screenCenterX
					+ PitchScreen.direction * 100;
			coords[1] = 90;
			break;

		case 3:
			if (formationVariant == 0) {
				coords[0] = Fighter.screenCenterX
						+ PitchScreen.direction * 100;
				coords[1] = 210;
			} else {
				coords[0] = Fighter.screenCenterX;
				coords[1] = 140;
			}
			break;

		case 4:
			if (formationVariant == 0) {
				coords[0] = Fighter.screenCenterX
						+ PitchScreen.direction
						* 80;
				coords[1] = 150;
			} else {
				coords[0] = Fighter.screenCenterX;
				coords[1] = 160;
			}
			break;

		default:
			break;
		}
		return coords;
	}
	
    /**
     * Does nothing unless attack is true. Each firing case adds a Projectile at the cursor whose
     * third argument is 6 or -6, and sets Fighter.locked. Jersey values outside 0..3 fire nothing.
     */
    public static void addLeftShotEffect(int roleType, int teamId, int jerseyType, boolean attack) {
    	if (attack) {
		// Role 1 with team 1 fires -6 only for jersey 2. With another team it fires +6 for jerseys
		// 0, 1 and 3.
		if (roleType == 1) {
			if (teamId == 1) {
				switch (jerseyType) {
				case 2:
					PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
							PitchScreen.cursor.cursorY, -6, -3, 4, 4));
					Fighter.locked = true;
					break;
				case 0:
					break;
				case 1:
					break;
				case 3:
					break;
				}
			} else {
				switch (jerseyType) {
				case 2:
					break;
				case 0:
					PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
							PitchScreen.cursor.cursorY, 6, -3, 4, 4));
					Fighter.locked = true;
					break;
				case 1:
					PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
							PitchScreen.cursor.cursorY, 6, -3, 4, 4));
					Fighter.locked = true;
					break;
				case 3:
					PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
							PitchScreen.cursor.cursorY, 6, -3, 4, 4));
					Fighter.locked = true;
					break;
				}
			}
		} else if (teamId == 1) {
			switch (jerseyType) {
			case 2:
				break;
			case 0:
				break;
			case 1:
				break;
			case 3:
				PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
						PitchScreen.cursor.cursorY, 6, -3, 4, 4));
				Fighter.locked = true;
				break;
			}
		}else {
			// Any other role and team fires -6 for jerseys 0, 1 and 2.
			switch (jerseyType) {
			case 2:
				PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
					PitchScreen.cursor.cursorY, -6, -3, 4, 4));
				Fighter.locked = true;
				break;
			case 0:
				PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
					PitchScreen.cursor.cursorY, -6, -3, 4, 4));
				Fighter.locked = true;
				break;
			case 1:
				PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
					PitchScreen.cursor.cursorY, -6, -3, 4, 4));
				Fighter.locked = true;
				break;
			case 3:
				break;
			}
		}
	}
    }
    
    /**
     * Same structure as addLeftShotEffect with a different table. Role 1 with team 1 fires +6 for
     * jersey 3, and with another team -6 for jerseys 0..2. Any other role with team 1 fires -6 for
     * jersey 2; otherwise it fires +6 for jerseys 0, 1 and 3.
     */
    public static void addRightShotEffect(int roleType, int teamId, int jerseyType, boolean attack) {
    	if (attack) {
		if (roleType == 1) {
			if (teamId == 1) {
				switch (jerseyType) {
				case 2:
					break;
				case 0:
					break;
				case 1:
					break;
				case 3:
					PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
							PitchScreen.cursor.cursorY, 6, -3, 4, 4));
					Fighter.locked = true;
					break;
				}
			} else {
				switch (jerseyType) {
				case 2:
					PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
							PitchScreen.cursor.cursorY, -6, -3, 4, 4));
					Fighter.locked = true;
					break;
				case 0:
					PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
							PitchScreen.cursor.cursorY, -6, -3, 4, 4));
					Fighter.locked = true;
					break;
				case 1:
					PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
							PitchScreen.cursor.cursorY, -6, -3, 4, 4));
					Fighter.locked = true;
					break;
				case 3:
					break;
				}
			}
		} else if (teamId == 1) {
			switch (jerseyType) {
			case 2:
				PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
						PitchScreen.cursor.cursorY, -6, -3, 4, 4));
				Fighter.locked = true;
				break;
			case 0:
				break;
			case 1:
				break;
			case 3:
				break;
			}
		}else {
			switch (jerseyType) {
			case 2:
				break;
			case 0:
				PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
					PitchScreen.cursor.cursorY, 6, -3, 4, 4));
				Fighter.locked = true;
				break;
			case 1:
				PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
					PitchScreen.cursor.cursorY, 6, -3, 4, 4));
				Fighter.locked = true;
				break;
			case 3:
				PitchScreen.shots.addElement(new Projectile(PitchScreen.cursor.cursorX,
					PitchScreen.cursor.cursorY, 6, -3, 4, 4));
				Fighter.locked = true;
				break;
			}
		}
	}
    }
    
    public static void runInBackground(String text, String number, Callback onSuccess, Callback onFailure) {
        // Starts a new thread on every call and returns at once. The SmsSender constructor takes
        // the number before the text.
        new Thread(new SmsSender(number, text, onSuccess, onFailure)).start();
    }
    
    public static void clearEntities() {
        // Empties all eight static entity lists so the next match starts with none left over.
        PitchScreen.shots.removeAllElements();
        PitchScreen.enemies.removeAllElements();
        PitchScreen.bursts.removeAllElements();
        PitchScreen.actors.removeAllElements();
        PitchScreen.players.removeAllElements();
        PitchScreen.referees.removeAllElements();
        GoalScorerScene.sprites.removeAllElements();
        ShootoutScreen.goalkeepers.removeAllElements();
    }
}
