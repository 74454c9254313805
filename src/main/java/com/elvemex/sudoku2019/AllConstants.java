/*
 * Holds the app's shared static state and tables: the current language index, the time of the last
 * finished game, the view ids of the board, keypad, note editor and level buttons, the stored
 * puzzle grids, per-level blank counts and coin rewards, and the user-visible texts in three
 * languages. All fields are public, static and non-final, so a write to detected_lang or
 * millisUntilSecondFinal is what every later reader sees. The text tables share the shape
 * [language][slot]: a reader picks the row with detected_lang and the slot by a fixed index. The
 * level tables (game_difficulty, the columns of tv_diff, game_difficulty_empty_cell and
 * tv_diff_coins) share one level index from 0 to 4, so a level added to one needs an entry in
 * each.
 */
package com.elvemex.sudoku2019;

//the game's data, its texts in three languages and the ids of its repeated views
//texts are indexed [detected_lang][k]: 0 simplified Chinese, 1 traditional Chinese, 2 English
public class AllConstants {
    /**
     * Row selector for the text tables, so it must stay 0, 1 or 2 because each table has exactly
     * three rows; the tests read English texts after start, and setting it to 0 makes the next
     * mistakes dialog come out in simplified Chinese.
     */
    public static int detected_lang = 0;
    public static String phone_id = "";
    /**
     * Elapsed time of the last finished game in milliseconds; the game timer shows it as whole
     * seconds (5300 shows as 00:00:05), and update_record compares it with the level's stored
     * best, keeping the lower one.
     */
    public static long millisUntilSecondFinal = 0;

    /**
     * Keypad ids in digit order: digit d sits at index d-1, so the tests enter a 7 by clicking
     * game_btn[6].
     */
    public static int[] game_btn = {R.id.btn_num1, R.id.btn_num2, R.id.btn_num3, R.id.btn_num4, R.id.btn_num5, R.id.btn_num6, R.id.btn_num7, R.id.btn_num8, R.id.btn_num9};
    /**
     * Note-editor toggles in the same order: index k stands for candidate k+1, so clicking
     * btn_edit[1] takes 2 out of the candidate list.
     */
    public static int[] btn_edit = {R.id.btn_edit1, R.id.btn_edit2, R.id.btn_edit3, R.id.btn_edit4, R.id.btn_edit5, R.id.btn_edit6, R.id.btn_edit7, R.id.btn_edit8, R.id.btn_edit9};
    /**
     * Level buttons, from Beginner at index 0 to Expert at index 4; the tests start a level by
     * clicking game_difficulty[level] after the start-game menu button.
     */
    public static int[] game_difficulty = {R.id.btn_diff1, R.id.btn_diff2, R.id.btn_diff3, R.id.btn_diff4, R.id.btn_diff5};
    /**
     * Board ids as [row][column]: the second index is the column, so game_cell[0][8] is the
     * top-right cell, and a digit at [8][4] clashes with [0][4] by column. The tests reach every
     * cell through this table, so each of the 81 ids has to be distinct.
     */
    public static int[][] game_cell = {
            {R.id.cell_00, R.id.cell_01, R.id.cell_02, R.id.cell_03, R.id.cell_04, R.id.cell_05, R.id.cell_06, R.id.cell_07, R.id.cell_08},
            {R.id.cell_10, R.id.cell_11, R.id.cell_12, R.id.cell_13, R.id.cell_14, R.id.cell_15, R.id.cell_16, R.id.cell_17, R.id.cell_18},
            {R.id.cell_20, R.id.cell_21, R.id.cell_22, R.id.cell_23, R.id.cell_24, R.id.cell_25, R.id.cell_26, R.id.cell_27, R.id.cell_28},
            {R.id.cell_30, R.id.cell_31, R.id.cell_32, R.id.cell_33, R.id.cell_34, R.id.cell_35, R.id.cell_36, R.id.cell_37, R.id.cell_38},
            {R.id.cell_40, R.id.cell_41, R.id.cell_42, R.id.cell_43, R.id.cell_44, R.id.cell_45, R.id.cell_46, R.id.cell_47, R.id.cell_48},
            {R.id.cell_50, R.id.cell_51, R.id.cell_52, R.id.cell_53, R.id.cell_54, R.id.cell_55, R.id.cell_56, R.id.cell_57, R.id.cell_58},
            {R.id.cell_60, R.id.cell_61, R.id.cell_62, R.id.cell_63, R.id.cell_64, R.id.cell_65, R.id.cell_66, R.id.cell_67, R.id.cell_68},
            {R.id.cell_70, R.id.cell_71, R.id.cell_72, R.id.cell_73, R.id.cell_74, R.id.cell_75, R.id.cell_76, R.id.cell_77, R.id.cell_78},
            {R.id.cell_80, R.id.cell_81, R.id.cell_82, R.id.cell_83, R.id.cell_84, R.id.cell_85, R.id.cell_86, R.id.cell_87, R.id.cell_88}
    };

    //each entry: two solved grids, the first separated by "," and the second, the one played, by ";"
    public static String[][] sudoku = {
            {"1,4,6,3,8,2,5,7,9,8,2,3,7,9,5,4,6,1,9,5,7,6,1,4,2,3,8,6,8,4,2,3,9,1,5,7,3,9,2,5,7,1,8,4,6,7,1,5,4,6,8,9,2,3,2,7,9,1,5,6,3,8,4,5,6,1,8,4,3,7,9,2,4,3,8,9,2,7,6,1,5",
             "3;9;6;4;5;7;8;1;2;2;8;1;3;9;6;5;7;4;4;5;7;2;8;1;9;6;3;1;3;9;6;4;5;2;8;7;6;4;5;7;2;8;3;9;1;7;2;8;1;3;9;4;5;6;8;1;3;9;6;4;7;2;5;9;6;4;5;7;2;1;3;8;5;7;2;8;1;3;6;4;9"},
            {"5,1,3,4,9,6,2,7,8,7,8,2,5,1,3,6,4,9,4,9,6,7,8,2,3,5,1,6,4,1,2,7,9,8,3,5,3,5,8,6,4,1,9,2,7,2,7,9,3,5,8,1,6,4,9,2,4,8,3,7,5,1,6,8,3,7,1,6,5,4,9,2,1,6,5,9,2,4,7,8,3",
             "1;2;9;5;3;8;4;7;6;7;6;4;2;1;9;8;3;5;3;5;8;6;7;4;9;1;2;9;3;2;7;8;5;6;4;1;4;1;6;3;9;2;5;8;7;8;7;5;1;4;6;2;9;3;2;8;3;4;5;7;1;6;9;5;4;7;9;6;1;3;2;8;6;9;1;8;2;3;7;5;4"},
            {"9,7,4,2,3,5,8,6,1,5,2,3,1,8,6,4,9,7,6,1,8,7,4,9,3,5,2,4,5,7,6,2,3,1,8,9,3,6,2,9,1,8,7,4,5,8,9,1,5,7,4,2,3,6,7,3,5,8,6,2,9,1,4,1,4,9,3,5,7,6,2,8,2,8,6,4,9,1,5,7,3",
             "4;5;9;7;6;1;8;2;3;2;8;3;9;4;5;1;6;7;6;1;7;3;2;8;5;4;9;8;9;2;4;5;7;3;1;6;5;7;4;6;1;3;9;8;2;1;3;6;2;8;9;7;5;4;7;6;5;1;3;2;4;9;8;9;4;8;5;7;6;2;3;1;3;2;1;8;9;4;6;7;5"},
            {"6,7,8,5,3,4,1,9,2,9,1,2,6,8,7,4,5,3,5,4,3,9,2,1,7,6,8,7,3,6,4,5,2,8,1,9,4,2,5,1,9,8,3,7,6,1,8,9,7,6,3,2,4,5,3,5,7,2,4,9,6,8,1,8,6,1,3,7,5,9,2,4,2,9,4,8,1,6,5,3,7",
             "2;4;5;1;3;7;9;6;8;8;9;6;2;5;4;7;3;1;1;7;3;8;6;9;4;5;2;3;1;4;6;7;8;2;9;5;5;2;9;3;4;1;8;7;6;6;8;7;5;9;2;1;4;3;7;6;1;9;8;5;3;2;4;9;5;8;4;2;3;6;1;7;4;3;2;7;1;6;5;8;9"},
            {"9,2,4,7,8,6,5,1,3,5,1,3,2,4,9,6,7,8,6,7,8,1,3,5,9,2,4,8,9,2,6,7,3,4,5,1,4,5,1,9,2,8,3,6,7,3,6,7,5,1,4,8,9,2,7,8,9,3,6,1,2,4,5,1,3,6,4,5,2,7,8,9,2,4,5,8,9,7,1,3,6",
             "6;8;9;7;5;4;1;2;3;1;3;2;8;6;9;5;4;7;5;7;4;3;1;2;6;9;8;4;5;8;1;2;7;9;3;6;2;1;7;6;9;3;4;8;5;9;6;3;5;4;8;2;7;1;8;4;6;2;7;5;3;1;9;7;2;5;9;3;1;8;6;4;3;9;1;4;8;6;7;5;2"},
            {"6,1,7,4,5,9,2,8,3,4,9,5,2,8,3,6,7,1,2,3,8,6,7,1,4,5,9,8,4,9,7,3,2,5,1,6,5,6,1,8,9,4,7,3,2,7,2,3,5,1,6,8,9,4,1,7,2,9,6,5,3,4,8,3,8,4,1,2,7,9,6,5,9,5,6,3,4,8,1,2,7",
             "6;5;7;4;3;2;9;1;8;9;1;8;5;7;6;2;4;3;2;4;3;1;8;9;6;5;7;4;7;2;3;9;1;5;8;6;1;3;9;8;6;5;4;7;2;5;8;6;7;2;4;1;3;9;3;2;1;9;5;8;7;6;4;8;9;5;6;4;7;3;2;1;7;6;4;2;1;3;8;9;5"},
            {"8,6,1,3,7,4,2,9,5,7,3,4,9,5,2,1,6,8,5,9,2,6,8,1,4,3,7,6,1,5,4,3,8,7,2,9,3,4,8,2,9,7,5,1,6,9,2,7,1,6,5,8,4,3,4,8,6,7,2,3,9,5,1,2,7,3,5,1,9,6,8,4,1,5,9,8,4,6,3,7,2",
             "6;2;3;4;7;8;1;9;5;4;8;7;9;5;1;2;6;3;9;1;5;6;3;2;8;4;7;7;9;8;5;1;6;4;3;2;5;6;1;3;2;4;9;7;8;3;4;2;7;8;9;6;5;1;2;7;4;8;9;5;3;1;6;8;5;9;1;6;3;7;2;4;1;3;6;2;4;7;5;8;9"},
            {"1,6,9,4,2,8,3,5,7,8,2,4,3,7,5,9,1,6,5,7,3,9,6,1,4,8,2,3,1,6,2,8,9,7,4,5,9,8,2,7,5,4,6,3,1,4,5,7,6,1,3,2,9,8,6,9,8,5,4,2,1,7,3,2,4,5,1,3,7,8,6,9,7,3,1,8,9,6,5,2,4",
             "6;9;3;1;5;8;4;2;7;1;5;8;4;7;2;6;3;9;4;7;2;6;9;3;1;8;5;8;6;9;2;1;5;3;7;4;3;4;7;8;6;9;2;5;1;2;1;5;3;4;7;8;9;6;7;2;1;9;3;4;5;6;8;9;3;4;5;8;6;7;1;2;5;8;6;7;2;1;9;4;3"},
            {"1,2,3,4,7,8,6,5,9,7,4,8,6,9,5,2,3,1,9,6,5,2,1,3,4,8,7,5,1,6,7,3,2,9,4,8,3,7,2,9,8,4,1,6,5,8,9,4,1,5,6,7,2,3,4,5,9,3,6,1,8,7,2,6,3,1,8,2,7,5,9,4,2,8,7,5,4,9,3,1,6",
             "6;1;2;4;5;9;7;3;8;8;3;7;2;6;1;4;9;5;5;9;4;7;8;3;2;1;6;1;4;6;5;9;7;8;2;3;3;2;8;6;1;4;5;7;9;9;7;5;8;3;2;6;4;1;2;6;3;1;4;5;9;8;7;7;8;9;3;2;6;1;5;4;4;5;1;9;7;8;3;6;2"},
            {"6,2,3,9,5,8,7,4,1,1,7,4,2,6,3,9,8,5,5,9,8,7,1,4,2,3,6,8,1,7,6,4,2,5,9,3,3,5,9,1,8,7,6,2,4,4,6,2,5,3,9,1,7,8,9,8,1,4,7,6,3,5,2,2,3,5,8,9,1,4,6,7,7,4,6,3,2,5,8,1,9",
             "6;3;7;5;9;8;2;1;4;4;1;2;3;6;7;8;5;9;9;5;8;1;4;2;7;3;6;3;7;9;8;5;4;6;2;1;5;8;4;2;1;6;9;7;3;1;2;6;7;3;9;4;8;5;8;4;1;6;2;3;5;9;7;2;6;3;9;7;5;1;4;8;7;9;5;4;8;1;3;6;2"}
    };

    //cells left blank in a game of each level, game_difficulty_empty_cell[level]/9 in each row
    public static int[] game_difficulty_empty_cell = {27, 36, 45, 54, 63};
    /**
     * Coins paid for solving each level, kept as strings because they go straight into the win
     * message, e.g. "You solved it and won " + "30" + " coins!" at level 2, which takes a player's
     * 100 coins to 130. The blank counts just above give 27/9 = 3 blanks per row at Beginner and
     * 63/9 = 7 at Expert, and each value is also the total number of blanks on the board.
     */
    public static String[] tv_diff_coins = {"10", "20", "30", "40", "50"};
    /**
     * Price of one hint: the tests expect 100 coins to drop to 80 and then to 60, and a player
     * with 19 coins to be refused. dialog_hint and insufficient_coins copy this value into their
     * texts while the class initializes, and they get 20 only because it is declared above them;
     * changing it later at run time leaves those texts as they were.
     */
    public static int coin_for_hint = 20;

    /**
     * Package id, the same id the rating test expects in the store link it opens.
     */
    public static String[] appName = {"com.elvemex.sudoku2019"};
    //the tutorial pages that ship with the app: path1 + sc/tc/en + path2
    public static String Internet_tutorial_path1 = "file:///android_asset/tutorial_";
    public static String Internet_tutorial_path2 = ".html";

    //level names
    public static String[][] tv_diff = {
            {"入门", "初级", "中级", "高级", "专家"},
            {"入門", "初級", "中級", "高級", "專家"},
            {"Beginner", "Easy", "Medium", "Hard", "Expert"}
    };

    //0 notes title, 1 number list label, 2-8 menu and editor texts, 9-10 record headings, 11-13 language names
    public static String[][] tv_edit = {
            {"笔记", "候选数字：", "语言", "教程", "开始游戏", "确定", "取消", "加载中…", "记录", "最佳时间", "难度", "简体中文", "繁體中文", "English"},
            {"筆記", "候選數字：", "語言", "教學", "開始遊戲", "確定", "取消", "載入中…", "記錄", "最佳時間", "難度", "简体中文", "繁體中文", "English"},
            {"Notes", "Numbers:", "Language", "Tutorial", "Start game", "OK", "Cancel", "Loading…", "Records", "Best time", "Level", "简体中文", "繁體中文", "English"}
    };

    //0 title, 1 content, 2 OK, 4-6 game buttons
    public static String[][] tv_mm_please_select_cell = {
            {"提示", "请先选择一个格子。", "确定", "", "提示", "免费金币", "检查"},
            {"提示", "請先選擇一個格子。", "確定", "", "提示", "免費金幣", "檢查"},
            {"Notice", "Please select a cell first.", "OK", "", "Hint", "Free coins", "Check"}
    };
    /**
     * Rating prompt, slot 0 the title and slot 1 the question; in the tests it appears after
     * repeated Records visits, and its positive button opens the store and saves a rate status of
     * "1".
     */
    public static String[][] tv_mm_rating_text = {
            {"给我们评分", "喜欢数独 2019 吗？请给我们五星好评！", "现在评分", "以后再说"},
            {"給我們評分", "喜歡數獨 2019 嗎？請給我們五星好評！", "現在評分", "以後再說"},
            {"Rate us", "Enjoying Sudoku 2019? Please give us five stars!", "Rate now", "Later"}
    };

    //0 title, 1 content, 2 OK, 3 column, 4 row, 5 box
    public static String[][] tv_mm_repeated_text = {
            {"数字重复", "这个数字已经在同一", "确定", "列中。", "行中。", "九宫格中。"},
            {"數字重複", "這個數字已經在同一", "確定", "列中。", "行中。", "九宮格中。"},
            {"Repeated number", "This number is already in the same", "OK", "column.", "row.", "3x3 box."}
    };

    //0 title, 1 no mistakes, 2 and 3 around the count, 4 OK
    public static String[][] dialog_check_mistakes = {
            {"检查错误", "棋盘上没有错误。", "棋盘上有 ", " 个错误。", "确定"},
            {"檢查錯誤", "棋盤上沒有錯誤。", "棋盤上有 ", " 個錯誤。", "確定"},
            {"Check mistakes", "There are no mistakes on the board.", "There ", "on the board.", "OK"}
    };

    //0 title, 1 and 2 around the coins, 3 next game, 4 share
    public static String[][] dialog_game_completed = {
            {"恭喜！", "你完成了这局，获得 ", " 金币！", "下一局", "分享"},
            {"恭喜！", "你完成了這局，獲得 ", " 金幣！", "下一局", "分享"},
            {"Congratulations!", "You solved it and won ", " coins!", "Next game", "Share"}
    };

    //dialogs: title, content, positive, negative (dialog_share's 4: the board could not be shared)
    public static String[][] dialog_share = {
            {"分享", "和朋友分享你完成的棋盘？", "分享", "回到主菜单", "无法分享棋盘。"},
            {"分享", "和朋友分享你完成的棋盤？", "分享", "回到主選單", "無法分享棋盤。"},
            {"Share", "Share your finished board with your friends?", "Share", "Main menu", "The board could not be shared."}
    };
    /**
     * Hint offer; the price is baked in at class load, so the English content reads "Spend 20
     * coins to fill in a cell?". Its positive button spends the coins and fills one cell.
     */
    public static String[][] dialog_hint = {
            {"提示", "花 " + coin_for_hint + " 金币填一个空格？", "好", "取消"},
            {"提示", "花 " + coin_for_hint + " 金幣填一個空格？", "好", "取消"},
            {"Hint", "Spend " + coin_for_hint + " coins to fill in a cell?", "Yes", "No"}
    };
    /**
     * Clear offer; in the tests its positive button empties every entry and restarts the same
     * level with the timer at 00:00:00, and its negative button keeps the entries.
     */
    public static String[][] dialog_clear_input = {
            {"清除", "清除所有输入并重新开始这局？", "是", "否"},
            {"清除", "清除所有輸入並重新開始這局？", "是", "否"},
            {"Clear", "Clear all your entries and start this game again?", "Yes", "No"}
    };
    public static String[][] dialog_main_exit = {
            {"退出", "要退出数独 2019 吗？", "退出", "留下"},
            {"退出", "要退出數獨 2019 嗎？", "退出", "留下"},
            {"Exit", "Do you want to exit Sudoku 2019?", "Exit", "Stay"}
    };
    /**
     * Quit offer for a running game; the tests reach a dialog with the back key and leave the game
     * with its positive button before they start the next level.
     */
    public static String[][] wanna_quit_game = {
            {"放弃这局", "放弃这局并回到主菜单？", "放弃", "继续"},
            {"放棄這局", "放棄這局並回到主選單？", "放棄", "繼續"},
            {"Quit game", "Quit this game and go back to the menu?", "Quit", "Continue"}
    };
    public static String[][] dialog_main_ads = {
            {"广告", "观看一段短广告？", "观看", "不用了"},
            {"廣告", "觀看一段短廣告？", "觀看", "不用了"},
            {"Advertisement", "Watch a short ad?", "Watch", "No thanks"}
    };
    public static String[][] dialog_see_record = {
            {"新纪录", "你创下了新的最佳时间！", "主菜单", "关闭"},
            {"新紀錄", "你創下了新的最佳時間！", "主選單", "關閉"},
            {"New record", "You set a new best time!", "Main menu", "Close"}
    };

    //dialogs: title, content, positive
    public static String[][] insufficient_coins = {
            {"金币不足", "一次提示要 " + coin_for_hint + " 金币。看广告可以赚取金币。", "确定"},
            {"金幣不足", "一次提示要 " + coin_for_hint + " 金幣。看廣告可以賺取金幣。", "確定"},
            {"Not enough coins", "A hint costs " + coin_for_hint + " coins. Watch an ad to earn more.", "OK"}
    };
    public static String[][] dialog_start_game = {
            {"开始游戏", "选择一个难度开始。", "确定"},
            {"開始遊戲", "選擇一個難度開始。", "確定"},
            {"Start game", "Choose a level to start.", "OK"}
    };
    /**
     * Reward-ad offer; with an ad loaded, its positive button shows the ad, and the 100 coins
     * arrive only after a delay, taking a player's 100 coins to 200.
     */
    public static String[][] dialog_reward_ads = {
            {"免费金币", "看一段广告就能获得 100 金币？", "观看"},
            {"免費金幣", "看一段廣告就能獲得 100 金幣？", "觀看"},
            {"Free coins", "Watch an ad to get 100 coins?", "Watch"}
    };
    /**
     * Shown in place of the ad when none has loaded, and no coins follow.
     */
    public static String[][] no_reward_ads = {
            {"没有广告", "现在没有可观看的广告，请稍后再试。", "确定"},
            {"沒有廣告", "現在沒有可觀看的廣告，請稍後再試。", "確定"},
            {"No ad", "No ad is available right now. Please try again later.", "OK"}
    };
    /**
     * Reward confirmation, shown after the ad's delay; collecting it adds the 100 coins to the
     * coin button and to the stored player.
     */
    public static String[][] congs_reward_ads = {
            {"恭喜！", "你获得了 100 金币！", "领取"},
            {"恭喜！", "你獲得了 100 金幣！", "領取"},
            {"Congratulations!", "You got 100 coins!", "Collect"}
    };

    //0 title, 2 OK, 5 no internet
    public static String[][] dialog_box_content = {
            {"网络", "", "确定", "", "", "没有网络连接，请检查你的网络。"},
            {"網絡", "", "確定", "", "", "沒有網絡連線，請檢查你的網絡。"},
            {"Network", "", "OK", "", "", "No internet connection. Please check your network."}
    };
}
