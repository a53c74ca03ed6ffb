/**
 * Holds the game's display texts as static fields that the constructor fills in; the constructor
 * then pre-wraps each long text into line arrays with Fonts.regular.wrapText, so drawing code can
 * index lines directly. The match texts are wrapped at 200 pixels and the help text at
 * GameScreen.screenWidth - 26, so Fonts.regular and screenWidth must be ready before a Messages is
 * constructed. Because the line arrays start empty, any reader that runs before the constructor
 * draws nothing instead of failing. The constructor also overwrites the two menuOptions labels in
 * place, which ActivationScreen reads by index 0 and 1.
 */
public final class Messages {

    /**
     * The raw paragraphs stay private; other classes see only their wrapped line arrays.
     */
    private static String halfTimeDominatingText;
    private static String halfTimeTrailingText;
    private static String halfTimeUnluckyText;
    private static String halfTimeLeadingText;
    private static String halfTimeMistakesText;
    private static String halfTimeDeadlockText;
    private static String winText;
    private static String lossText;
    private static String narrowLossText;
    /**
     * Heading strings stay unwrapped because each is a single short line.
     */
    static String halfTimeTitle;
    static String secondHalfTitle;
    static String fullTimeTitle;
    private static String helpText;
    /**
     * Targets for SMS sending; activationSmsUrl and activationSmsText are the message that
     * ActivationScreen passes to TeamData.runInBackground.
     */
    static String smsUrl1;
    static String smsUrl2;
    static String activationSmsUrl;
    static String activationSmsText;
    /**
     * Empty arrays rather than null, so loops over the lines do nothing before the constructor
     * runs.
     */
    static String[] helpLines = new String[0];
    static String[] halfTimeDominatingLines = new String[0];
    static String[] halfTimeTrailingLines = new String[0];
    static String[] halfTimeUnluckyLines = new String[0];
    static String[] halfTimeLeadingLines = new String[0];
    static String[] halfTimeMistakesLines = new String[0];
    static String[] halfTimeDeadlockLines = new String[0];
    static String[] winLines = new String[0];
    static String[] lossLines = new String[0];
    static String[] narrowLossLines = new String[0];
    /**
     * Placeholder labels, replaced in place by the constructor; the array must keep exactly two
     * entries because ActivationScreen wraps selectedOption between 0 and 1.
     */
    static String[] menuOptions = {"1", "2"};

    /**
     * Every field set here is static, so each construction overwrites the shared texts and
     * re-wraps all line arrays.
     */
    public Messages(int lang) {
        halfTimeDominatingText = "Chúng ta đang có một thế trận rất tốt cứ tiếp tục giữ nhịp độ như vậy chiến thắng sẽ là của chúng ta.";
        halfTimeTrailingText = "Đội bạn đã có một hiệp 1 chơi tưng bừng nhưng nếu bình tĩnh hơn thì chúng ta đã có kết quả tốt hơn chúng ta vẫn còn một hiệp 2 ở phía trước hãy tiến lên các chàng trai.";
        halfTimeUnluckyText = "Đã có những cơ hội hết sức rõ ràng nhưng do không may mắn nên chúng ta vẫn chưa thể vượt lên ,tôi tin là hiệp 2 chúng ta sẽ bùng nổ hơn .";
        halfTimeLeadingText = "Mặc dù đang dẫn trước nhưng vẫn còn một số sai lầm ,tôi mong rằng hiệp 2 chúng ta sẽ chơi chặt chẽ hơn và dành chiến thắng ";
        halfTimeMistakesText = "Những sai lầm chủ quan đã tạo điều kiện cho đội bạn vượt lên trong hiệp 1 nhưng tôi tin rằng nếu chơi tốt hơn chúng ta sẽ có một kết quả có lợi.";
        halfTimeDeadlockText = "Thế trận dằn co đã tiêu hao nhiều sức lực của chúng ta và cả đội bạn nhưng điều quan trọng lúc này là chúng ta cần ghi bàn để vượt lên.";
        winText = "Một trận đấu thật tuyệt và chiến thắng dành cho bạn là hoàn toàn hợp lý.";
        lossText = "Mặc dù đã cố gắn và thi đấu hết sức mình nhưng do không gặp may nên chúng ta đã thua trận.";
        narrowLossText = "Trận đấu đầy kịch tính nhưng nếu may mắn hơn thì chúng ta đã có chiến thắng.";
        helpText = "Trò chơi với phong cách vui nhộn nhưng lại không kém phần hòa hứng và kịch tính của một trận đấu bóng đá. Bạn không cần phải là một người am hiểu về bóng đá không cần phải có một đôi chân khéo léo mà chỉ cần một đôi tay nhanh nhẹn, sự kiên nhẫn và quyết đoán thì bạn sẽ đưa được đội bóng của mình đến đỉnh vinh quang. hãy dùng các phím di chuyển để điều kiển nhân vật theo ý mình dùng phím 5 khi bạn càn xoạt bóng, chuyền bóng hay sút bóng. Chúc bạn có những phút giây bóng đá tuyệt vời. ";
        halfTimeTitle = "NGHỈ GIỮA HIỆP";
        secondHalfTitle = "HIỆP 2";
        fullTimeTitle = "TRẬN ĐẤU KẾT THÚC";
        // The entries are changed in place, so any class holding this array sees the new labels.
        Messages.menuOptions[0] = "Tiếp tục";
        Messages.menuOptions[1] = "Thoát";
        smsUrl1 = "sms://900";
        smsUrl2 = "sms://900";
        activationSmsUrl = "sms://900";
        activationSmsText = "Team PlayNorth P_Sieucauthu";
        // The help text wraps 26 pixels narrower than the screen, so its line count depends on the
        // device width.
        helpLines = Fonts.regular.wrapText(helpText, GameScreen.screenWidth - 26);
        // The match texts wrap at a fixed 200 pixels whatever the screen width, so a screen
        // narrower than that will clip them.
        halfTimeDominatingLines = Fonts.regular.wrapText(halfTimeDominatingText, 200);
        halfTimeTrailingLines = Fonts.regular.wrapText(halfTimeTrailingText, 200);
        halfTimeUnluckyLines = Fonts.regular.wrapText(halfTimeUnluckyText, 200);
        halfTimeLeadingLines = Fonts.regular.wrapText(halfTimeLeadingText, 200);
        halfTimeMistakesLines = Fonts.regular.wrapText(halfTimeMistakesText, 200);
        halfTimeDeadlockLines = Fonts.regular.wrapText(halfTimeDeadlockText, 200);
        winLines = Fonts.regular.wrapText(winText, 200);
        lossLines = Fonts.regular.wrapText(lossText, 200);
        narrowLossLines = Fonts.regular.wrapText(narrowLossText, 200);
    }
}
