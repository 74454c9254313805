/*
 * Runs a single-screen sudoku game on Android: a main menu leads to a difficulty list, an in-app
 * tutorial page, a language picker and a best-times table, each shown and hidden as a layer of one
 * layout. A game takes a stored solved grid, reshuffles it with quarter turns and row, column and
 * band swaps, then blanks cells row by row, keeping the full grid in game_cell_ans and the blanked
 * positions in missing_cell. Taps on the activity's buttons and cells arrive in onClick, which
 * dispatches by view id, and after each entered digit check_all_correct recounts right and wrong
 * blanks to decide whether the game is won. Coins, best times, rating status and the language code
 * live on a single stored player with id 1, held in oldplayer and written through AppDataSource,
 * while dialogs from the material dialogs library and Google Mobile Ads interstitials and banner
 * wrap the flow.
 */
package com.elvemex.sudoku2019;

import android.Manifest;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for the menu buttons, grid cells, number pad, note keys and
 * difficulty buttons it wires up, so that input funnels into the one onClick below; all game state
 * sits in the activity's own fields rather than in a separate model.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btn_rec_close, btn_mm1, btn_mm2, btn_mm3,btn_mm4, btn_lang_tc,btn_lang_sc,btn_lang_en,btn_edit_ok,btn_edit_cancel;
    private Button btn_coh, btn_hint, btn_check_mistakes, btn_ad, btn_complete;
    private Button btn_logo_lang;
    private TextView tv_timer, tv_version, tv_lang, tv_edit_title, tv_edit_number_list, tv_loading, tv_game_title, tv_record, tv_record1, tv_record2;
    private RelativeLayout rl_logo, rl_edit, rl_loading, rl_record;
    private LinearLayout ll_difficulty, ll_lang, ll_game,ll_menu;
    private CountDownTimer CountUpTimer;
    private TableLayout tl_9x9;
    private ImageButton ib_home, ib_clear, ib_erase, ib_edit, ib_share,ib_timer;
    private WebView wv1;
    private InterstitialAd mInterstitialAd;

    /**
     * Number_of_cell_incompleted is how many cells load_sudoku blanked, which is also how many
     * leading entries of missing_cell are filled, and loops over missing_cell use it as their
     * bound. Number_of_cell_completed is recomputed by check_all_correct as the count of blanks
     * holding the right digit; a game is won when it equals Number_of_cell_incompleted with no
     * wrong digits. difficulty_index picks the blank count in load_sudoku and the slot in the
     * best-times record.
     */
    private int Number_of_cell_incompleted=0, Number_of_cell_completed, last_1_x, last_2_x, last_1_y, last_2_y, difficulty_index=0;

    private Button[] btn_number = new Button[AllConstants.game_btn.length];
    private Button[][] game_cell = new Button[9][9];
    /**
     * missing_cell holds "row,col" strings such as "4,7" for each blanked cell, in the order
     * load_sudoku blanked them, followed by nulls; findIndex stops at the first null, so the
     * filled entries must stay packed at the front. Its 81 slots match the grid size.
     */
    private String[] btn_freq = "0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;".split(";"), missing_cell = new String[81];

    private String current_interstitialad_id, sDefSystemLanguage;

    private AppDataSource datasource;
    /**
     * The one stored player, always read and written with id 1L: its face icon field carries the
     * language code, its remark03 field the best times per difficulty as a semicolon list, and its
     * chip-on-hand field the coin count as a decimal string.
     */
    private Player oldplayer;
    private int which_game_cell_selected_i, which_game_cell_selected_j;
    private Button which_game_cell_selected;

    /**
     * Full solution of the current puzzle after load_sudoku's rotations and swaps;
     * check_all_correct and Show_a_hint compare cell text against it.
     */
    private String[][] game_cell_ans = new String[9][9];
    private Button[] edit_number_btn = new Button[AllConstants.btn_edit.length];
    /**
     * Note flags for digits 1 to 9 at indexes 0 to 8, flipped by the note keys while the note box
     * is open and turned into the cell's note text by btn_edit_ok.
     */
    private Boolean[] edit_numbers = {true, true, true, true, true, true, true, true, true};
    private Boolean IsSelected = false;
    /**
     * Counts main-menu taps starting from 1; onClick tests its value after each increment to
     * decide when to ask for a rating and when to show an interstitial.
     */
    private int tap_count = 1;
    private Button[] game_diff = new Button[AllConstants.game_difficulty.length];
    private int which_screen_level = 0;//which_screen_level=0(main menu), =1(beginner, interme, advanced, tutorial), =2(edit box)
    private Locale current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters: init_object must come first because the later steps set text and
        // visibility on its views, and initSQLiteDB must come before init_game_items and the
        // language update, since init_game_items reads the coin count from oldplayer and
        // update_layout_lang writes through datasource and labels views from both init methods.
        init_object();
        initSQLiteDB();
        init_game_items();
        init_webview();
        // A stored face icon below 10 means no language was picked by hand, so the device locale
        // is detected again on every start; a value of 10, 11 or 12 came from the language buttons
        // and is reused as it is. For example a stored "11" gives detected_lang 1 in
        // update_layout_lang, while a stored "02" leads back to DetectLocale.
        if (Integer.parseInt(oldplayer.get_face_icon())<10){
            update_layout_lang(DetectLocale());
        }else{
            update_layout_lang(oldplayer.get_face_icon());
        }

        // Schedules the logo and loading overlays to disappear and the banner to load;
        // update_layout_lang above has already scheduled the same delays once, so two sets of
        // these callbacks run at start-up.
        ShowLoading(1000);

        //checking the sudoku
        for (int i = 0; i < 10; i++) {
            Log.d("Tavin check:","Sudoku "+String.valueOf(i)+"[,]");
            // Start-up self-check over the first ten stored puzzles: each is kept in two
            // spellings, index 0 separated by commas and index 1 by semicolons, and both are
            // rebuilt into a grid and have their row and column sums logged. Nothing here changes
            // game state; a malformed entry shows up only in the log or as a parse exception.
            String[][] sudoku_2d = convert_sudoku_1dTo2d(AllConstants.sudoku[i][0], ",");
            check_sudoku_error(sudoku_2d);

            Log.d("Tavin check:","Sudoku "+String.valueOf(i)+"[;]");
            String[][] sudoku_2d2 = convert_sudoku_1dTo2d(AllConstants.sudoku[i][1], ";");
            check_sudoku_error(sudoku_2d2);
        }//end for
    }//end onCreate

    /**
     * Fills a 9x9 grid row by row from the separated tokens, so token k lands at row k / 9, column
     * k % 9; for example token 10 goes to row 1, column 1. The input needs at least 81 tokens, or
     * the loop runs past the end of the split array.
     */
    public String[][] convert_sudoku_1dTo2d(String input_sudoku_1d, String separator) {
        String [][]output_sudoku_2d = new String[9][9];
        String[] first_sudoku_line = input_sudoku_1d.split(separator);
        int kk=0;

        for (int i = 0; i < output_sudoku_2d[0].length; i++) {
            for (int j = 0; j < output_sudoku_2d[0].length; j++) {
                output_sudoku_2d[i][j]=first_sudoku_line[kk];
                kk++;
            }
        }
        Log.d("Tavin check:","2d array = "+ Arrays.deepToString(output_sudoku_2d));

        return output_sudoku_2d;
    }//end convert_sudoku_1dTo2d

    /**
     * Sums each row i and, in the same pass, column i by reading the grid transposed as [j][i],
     * and logs every line whose total is not 45, the sum of 1 to 9; the per-line sums are also
     * logged as two arrays. Every entry must parse as an integer.
     */
    public boolean check_sudoku_error(String[][] input_2d_sudoku_array) {
        boolean is_ok = false;
        int[] sumRow = new int[9];
        int[] sumCol = new int[9];

        for (int i = 0; i < 9; i++) {
            int sum1i =0;
            int sum2i =0;
            for (int j = 0; j < 9; j++) {
                int nrow = Integer.parseInt(input_2d_sudoku_array[i][j]);
                sum1i+=nrow;

                int ncol = Integer.parseInt(input_2d_sudoku_array[j][i]);
                sum2i+=ncol;
            }//end for j

            if (sum1i !=45) Log.d("Tavin check:", "error at row i="+String.valueOf(i));
            if (sum2i !=45) Log.d("Tavin check:", "error at col i="+String.valueOf(i));
            sumRow[i] = sum1i;
            sumCol[i] = sum2i;
        }//end for i

        Log.d("Tavin check:","sumRow="+ Arrays.toString(sumRow));
        Log.d("Tavin check:","sumCol="+ Arrays.toString(sumCol));

        return is_ok;
    }//end check_sudoku_error

    /**
     * Looks up the overlay layers and the fixed buttons and sets the start-up visibility: logo,
     * loading screen and main menu shown; note box, difficulty list, record table, home button,
     * finish button and logo language button hidden; timer toggle shown.
     */
    public void init_object() {
        tv_record = findViewById(R.id.tv_record);
        tv_record1 = findViewById(R.id.tv_record1);
        tv_record2 = findViewById(R.id.tv_record2);

        rl_record = findViewById(R.id.rl_record);
        rl_record.setVisibility(View.INVISIBLE);

        tv_loading = findViewById(R.id.tv_loading);
        tv_timer = findViewById(R.id.tv_timer);

        tv_version = findViewById(R.id.tv_version);

        (btn_logo_lang = findViewById(R.id.btn_logo_lang)).setOnClickListener(this);
        btn_logo_lang.setVisibility(View.INVISIBLE);

        rl_loading = findViewById(R.id.rl_loading);
        rl_loading.setVisibility(View.VISIBLE);
        rl_logo = findViewById(R.id.rl_logo);
        rl_logo.setVisibility(View.VISIBLE);
        tl_9x9 = findViewById(R.id.tl_9x9);
        tv_game_title = findViewById(R.id.tv_game_title);
        rl_edit = findViewById(R.id.rl_edit);
        rl_edit.setVisibility(View.INVISIBLE);
        ll_menu = findViewById(R.id.ll_menu);
        ll_menu.setVisibility(View.VISIBLE);
        ll_difficulty = findViewById(R.id.ll_difficulty);
        ll_difficulty.setVisibility(View.INVISIBLE);
        tv_lang = findViewById(R.id.tv_lang);
        tv_edit_title = findViewById(R.id.tv_edit_title);
        (btn_edit_ok = findViewById(R.id.btn_edit_ok)).setOnClickListener(this);
        (btn_edit_cancel = findViewById(R.id.btn_edit_cancel)).setOnClickListener(this);
        (btn_complete = findViewById(R.id.btn_complete)).setOnClickListener(this);
        btn_complete.setVisibility(View.INVISIBLE);

        (btn_rec_close = findViewById(R.id.btn_rec_close)).setOnClickListener(this);

        (btn_mm1 = findViewById(R.id.btn_mm1)).setOnClickListener(this);
        (btn_mm2 = findViewById(R.id.btn_mm2)).setOnClickListener(this);
        (btn_mm3 = findViewById(R.id.btn_mm3)).setOnClickListener(this);
        (btn_mm4 = findViewById(R.id.btn_mm4)).setOnClickListener(this);

        (ib_home = findViewById(R.id.ib_home)).setOnClickListener(this);
        ib_home.setVisibility(View.INVISIBLE);
        (ib_timer = findViewById(R.id.ib_timer)).setOnClickListener(this);
        ib_timer.setVisibility(View.VISIBLE);

        tv_edit_number_list = findViewById(R.id.tv_edit_number_list);
    }
    /**
     * Wires the game screen: coin label from the stored player, language buttons, grid tools and
     * the view arrays whose ids come from AllConstants. btn_number, game_cell, game_diff and
     * edit_number_btn are filled by index so that index k in each matches id k in its AllConstants
     * table, which onClick relies on when it maps a tapped id back to a pad digit, a cell, a
     * difficulty or a note digit.
     */
    public void init_game_items() {
        (btn_coh = findViewById(R.id.btn_coh)).setText(oldplayer.get_user_chip_on_hand());

        (btn_lang_tc = findViewById(R.id.btn_lang_tc)).setOnClickListener(this);
        (btn_lang_sc = findViewById(R.id.btn_lang_sc)).setOnClickListener(this);
        (btn_lang_en = findViewById(R.id.btn_lang_en)).setOnClickListener(this);
        (ll_lang = findViewById(R.id.ll_lang)).setVisibility(View.INVISIBLE);
        (ll_game = findViewById(R.id.ll_game)).setVisibility(View.INVISIBLE);

        (ib_clear = findViewById(R.id.ib_clear)).setOnClickListener(this);
        (ib_edit = findViewById(R.id.ib_edit)).setOnClickListener(this);
        (ib_erase = findViewById(R.id.ib_erase)).setOnClickListener(this);
        (ib_share = findViewById(R.id.ib_share)).setVisibility(View.GONE);
        (btn_hint = findViewById(R.id.btn_hint)).setOnClickListener(this);
        (btn_check_mistakes = findViewById(R.id.btn_check_mistakes)).setOnClickListener(this);
        (btn_ad = findViewById(R.id.btn_ad)).setOnClickListener(this);

        for (int k = 0; k < btn_number.length; k++) {
            btn_number[k] = findViewById(AllConstants.game_btn[k]);
            btn_number[k].setOnClickListener(this);
        }//end for
        for (int i = 0; i < game_cell[0].length; i++)
        {
            for (int j = 0; j < game_cell[0].length; j++)
            {
                game_cell[i][j] = findViewById(AllConstants.game_cell[i][j]);
                game_cell[i][j].setOnClickListener(this);
            }//end for
        }
        for (int k = 0; k < game_diff.length; k++) {
            game_diff[k] = findViewById(AllConstants.game_difficulty[k]);
            game_diff[k].setOnClickListener(this);
        }//end game_diff
        for (int k = 0; k < edit_number_btn.length; k++) {
            edit_number_btn[k] = findViewById(AllConstants.btn_edit[k]);
            edit_number_btn[k].setOnClickListener(this);
        }//edit_number_btn
    }//end init_game_items
    /**
     * Handles a tap in stages: the switch covers the fixed buttons; then, only while condition_tag
     * is still false, the tapped id is matched against the note keys, the difficulty buttons, the
     * grid cells and finally the number pad. A branch sets condition_tag to stop the later stages;
     * switch cases that leave it false pass on to lookups that match none of their ids, apart from
     * the note list text being rebuilt.
     */
    public void onClick(View v) {
        Log.d("Tavin","which btn: "+ v.getResources().getResourceName(v.getId()));
        Log.d("Tavin","tap_count: "+String.valueOf(tap_count));
        boolean condition_tag=false;
        switch(v.getId()){
            case R.id.btn_lang_tc : this.update_layout_lang("11"); condition_tag=true; break;

            case R.id.btn_lang_sc : this.update_layout_lang("10"); condition_tag=true; break;

            case R.id.btn_lang_en : this.update_layout_lang("12"); condition_tag=true; break;

            case R.id.btn_rec_close : rl_record.setVisibility(View.INVISIBLE);
                Show_Hide_mm(true);
                this.which_screen_level = 0;
                break;
            //*Main menu
            case R.id.btn_mm1 : tap_count++;
                if ((tap_count)%7==0) {
                    if (this.oldplayer.get_user_rate().equalsIgnoreCase("0")) {
                        show_rating_alert2();
                    }
                }else if (tap_count%3==0) {
                    showInterstitial();
                }
                this.which_screen_level = 1;
                Show_Hide_mm(false);
                ll_difficulty.setVisibility(View.VISIBLE);
                condition_tag=true;
                break;
            case R.id.btn_mm2 : tap_count++;
                if ((tap_count)%7==0) {
                    if (oldplayer.get_user_rate().equalsIgnoreCase("0")) {
                        show_rating_alert2();
                    }
                }else if (tap_count%3==0) {
                    showInterstitial();
                }
                this.which_screen_level = 1;
                // The tutorial page address is built from two fixed parts around a language code:
                // detected_lang 0 gives "sc", 1 gives "tc" and any other value "en".
                String tut_lang = "en";
                if (AllConstants.detected_lang==0) {tut_lang = "sc";
                } else if (AllConstants.detected_lang==1) {tut_lang = "tc";
                }
                Log.d("Tavin check:",AllConstants.Internet_tutorial_path1+tut_lang+AllConstants.Internet_tutorial_path2);
                wv1.loadUrl(AllConstants.Internet_tutorial_path1+tut_lang+AllConstants.Internet_tutorial_path2);
                Show_Hide_mm(false);wv1.setVisibility(View.VISIBLE);
                condition_tag=true;
                break;
            case R.id.btn_mm3 : tap_count++;
                if ((tap_count)%7==0) {
                    if (oldplayer.get_user_rate().equalsIgnoreCase("0")) {
                        show_rating_alert2();
                    }
                }else if (tap_count%3==0) {
                    showInterstitial();
                }
                this.which_screen_level = 1;
                Show_Hide_mm(false);
                ll_lang.setVisibility(View.VISIBLE);
                condition_tag=true;
                break;
            case R.id.btn_mm4 : tap_count++;
                if ((tap_count)%7==0) {
                    if (oldplayer.get_user_rate().equalsIgnoreCase("0")) {
                        show_rating_alert2();
                    }
                }else if (tap_count%3==0) {
                    showInterstitial();
                }
                this.which_screen_level = 1;
                Show_Hide_mm(false);generate_record();rl_record.setVisibility(View.VISIBLE);
                condition_tag=true;
                break;
            //*Language select
            case R.id.btn_logo_lang : ll_lang.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_clear :
                Alert_clear_input();
                break;
            case R.id.ib_edit : Log.d("Tavin check:","ib_edit is clicked");
                // Editing needs a target cell: the prompt shows only when no cell was tapped and
                // none is held. Show_a_hint sets the held cell without setting IsSelected, so
                // after a hint the note box opens on the hinted cell. Opening the box turns all
                // nine note flags back on.
                if ((IsSelected==false)&&(this.which_game_cell_selected==null)){
                    Log.d("Tavin check:","Line 232: Alert_Please_select_cell");
                    Alert_Please_select_cell();
                } else {
                    String edit_msg = "";
                    for (int i = 0; i < 9; i++) {
                        edit_numbers[i] = true;
                        edit_number_btn[i].setTextColor(getResources().getColor(R.color.yellow));
                        edit_msg += String.valueOf(i + 1) + " ";
                    }
                    tv_edit_number_list.setText(AllConstants.tv_edit[AllConstants.detected_lang][1] + " " + edit_msg);
                    rl_edit.setVisibility(View.VISIBLE);
                    which_screen_level = 2;
                }
                condition_tag=true;
                break;
            // Same target rule as editing. Only blanked cells can become the held cell, through a
            // grid tap or a hint, so given digits cannot be erased here; an erased cell is no
            // longer counted as filled by check_all_correct.
            case R.id.ib_erase : if ((IsSelected==false)&&(this.which_game_cell_selected==null)){
                Log.d("Tavin check:","Line 232: Alert_Please_select_cell");
                Alert_Please_select_cell();
            } else {
                this.which_game_cell_selected.setText("");
            }
                break;
            case R.id.btn_hint :
                // A hint needs at least coin_for_hint coins and some blanks left; then the
                // confirmation dialog opens, and coins are taken only when the player confirms
                // there.
                if (Integer.parseInt(this.oldplayer.get_user_chip_on_hand()) < AllConstants.coin_for_hint){
                    Alert_insufficient_coin();
                }else if (Number_of_cell_incompleted > 0){ //a finished game has no cell left to hint
                    Alert_Hints();
                }
                break;
            case R.id.ib_share :
                // Sharing needs both storage permissions; when either is missing this branch only
                // asks for them with request code 0xFF and takes no screenshot, and with both
                // granted it goes straight to takeScreenshot. The share icon is set to GONE in
                // init_game_items, so the same chain is normally reached from Alert_Wanna_share.
                ArrayList<String> requestPermission = new ArrayList<String>();
                if ( ActivityCompat.checkSelfPermission( this, Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {
                    requestPermission.add( Manifest.permission.READ_EXTERNAL_STORAGE );
                }//end read
                if ( ActivityCompat.checkSelfPermission( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {
                    requestPermission.add( Manifest.permission.WRITE_EXTERNAL_STORAGE );
                }//end write

                if ( !requestPermission.isEmpty() ) {
                    ActivityCompat.requestPermissions(this, requestPermission.toArray(new String[requestPermission.size()]), 0xFF);
                } else {
                    this.takeScreenshot();
                }
                break;
            case R.id.btn_ad :
                Watch_reward_ads_alert1();
                break;
            case R.id.ib_timer :
                if (tv_timer.getVisibility() == View.VISIBLE){
                    tv_timer.setVisibility(View.INVISIBLE);
                }else{
                    tv_timer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_check_mistakes :
                // check_all_correct returns the count of filled blanks that differ from the
                // solution, so the dialog reports wrong digits only; empty blanks and note cells
                // are not counted.
                Alert_Mistakes(check_all_correct());
                break;
            case R.id.ib_home :
                if (ll_game.getVisibility()==View.VISIBLE){
                    Wanna_quit_current_game();
                }else{
                    this.which_screen_level = 0;
                    Show_Hide_mm(true);
                }
                condition_tag=true;
                break;
            // Turns the note flags into a three-line text at 10.8sp, each digit or a space
            // followed by a space, with a line break after 3 and after 6. With 2 and 5 switched
            // off the text is "1   3 \n4   6 \n7 8 9 ". Being longer than one character, that text
            // makes check_all_correct treat the cell as unfilled.
            case R.id.btn_edit_ok : String edit_msg="";
                which_game_cell_selected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.8f);
                for (int i=0;i<9;i++){
                    if (edit_numbers[i]){
                        edit_msg+=String.valueOf(i+1);
                    }else{
                        edit_msg+=" ";
                    }
                    edit_msg+=" ";
                    if (((i+1)==3)||((i+1)==6)) edit_msg+="\n";
                }
                this.which_game_cell_selected.setText(edit_msg);
                rl_edit.setVisibility(View.INVISIBLE);
                this.which_screen_level = 1;
                condition_tag=true;
                break;
            case R.id.btn_edit_cancel : rl_edit.setVisibility(View.INVISIBLE);
                this.which_screen_level = 1;
                condition_tag=true;
                break;
            default:break;
        }//end switch
        // Note keys: a tapped key flips its flag and its colour, yellow for on and light gray for
        // off, and marks the tap handled; the list text is then rebuilt whether or not a key
        // matched.
        if (!condition_tag){
            for (int k = 0; k < AllConstants.btn_edit.length; k++) {
                if (v.getId() == AllConstants.btn_edit[k]) {
                    edit_numbers[k] = !edit_numbers[k];
                    edit_number_btn[k].setTextColor((edit_numbers[k]) ? getResources().getColor(R.color.ColorYellow) : getResources().getColor(R.color.lightgray1));
                    condition_tag=true;
                }//end if
            }//end for;
            update_edit_number_list();
        }
        //find the game_diff
        if (!condition_tag){
            // The index of the tapped difficulty button is stored in difficulty_index before
            // Start_game runs, because load_sudoku reads that field for the blank count and
            // update_record later reads it for the record slot.
            for (int k = 0; k < game_diff.length; k++) {
                if (v.getId() == AllConstants.game_difficulty[k]) {
                    this.difficulty_index = k;
                    Start_game(String.valueOf(k));
                    condition_tag=true;
                    break;
                }//end if
            }//end for;
        }

        //find the game_cell
        if (!condition_tag){
            // Only blanked cells respond: a tapped cell's "row,col" key must be found in
            // missing_cell, so taps on given cells, and on any cell once Alert_Game_completed has
            // emptied missing_cell, are ignored.
            Log.d("Tavin",Arrays.toString(missing_cell));
            for (int i = 0; i < game_cell[0].length; i++) {
                for (int j = 0; j < game_cell[0].length; j++) {
                    Log.d("Tavin",String.valueOf(i)+","+String.valueOf(j));
                    if (v.getId() == AllConstants.game_cell[i][j]) {
                        String input = String.valueOf(i)+","+String.valueOf(j);
                        int cell_found_index = findIndex(missing_cell, input);
                        if (cell_found_index>=0) {
                            Log.d("Tavin",String.valueOf(i)+","+String.valueOf(j)+" found");
                            // Tapping the already held cell changes nothing. Otherwise the new
                            // cell becomes the held cell with its row and column stored, edit and
                            // erase are enabled, the previous cell is whitened and
                            // highlight_col_row repaints the row, column and block around the new
                            // one.
                            if (this.which_game_cell_selected != game_cell[i][j]) {
                                IsSelected = true; Log.d("Tavin check: ","Line 338: IsSelected = true");
                                game_cell[i][j].setBackgroundColor(getResources().getColor(R.color.ColorYellow));
                                ib_edit.setEnabled(true); ib_erase.setEnabled(true);
                                Log.d("Tavin check: ","Here yellow");
                                if (this.which_game_cell_selected!= null) this.which_game_cell_selected.setBackgroundColor(getResources().getColor(R.color.ColorWhite));
                                Log.d("Tavin check: ","Here previous white");
                                this.which_game_cell_selected = game_cell[i][j];
                                this.which_game_cell_selected_i = i;
                                this.which_game_cell_selected_j = j;
                                highlight_col_row();Log.d("Tavin check:", "i="+String.valueOf(i)+" j="+String.valueOf(j));
                            }//end if
                            condition_tag=true;
                            break;
                        }//end if
                    }//end if tag
                }//end for
            }//end for;
        }
        //find the btn_number[k]
        if (condition_tag==false){
            // Number pad: needs a cell held from a grid tap. The repeat check only warns; the
            // digit is written in any case at 30sp in dark blue, then check_all_correct recounts
            // and the highlights are redrawn around the new digit.
            if (IsSelected) {
                for (int k = 0; k < btn_number.length; k++) {
                    if (v.getId() == AllConstants.game_btn[k]) {
                        int check_result = check_repeated_number(which_game_cell_selected_i, which_game_cell_selected_j, btn_number[k].getText().toString());
                        Log.d("Tavin check:","btn_number[k]="+btn_number[k].getText().toString());
                        Log.d("Tavin check:","check_result="+ String.valueOf(check_result));
                        if (check_result > 0) show_repeated_alert(check_result);

                        this.which_game_cell_selected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        this.which_game_cell_selected.setText(btn_number[k].getText());
                        this.which_game_cell_selected.setTextColor(getResources().getColor(R.color.darkblue));
                        int this_is_all_correct = check_all_correct();

                        highlight_col_row();
                        highlight_number_cell();
                        // Win test: no wrong digits and every blank holds the right one. The level
                        // is recovered by matching the title text against the current language's
                        // difficulty names, and the timer is cancelled before Alert_Game_completed
                        // so the time update_record reads stops changing.
                        if ((this_is_all_correct==0)&&(Number_of_cell_completed==Number_of_cell_incompleted)){
                            for (int ii = 0; ii < AllConstants.tv_diff[0].length; ii++) {
                                if (AllConstants.tv_diff[AllConstants.detected_lang][ii].equalsIgnoreCase(tv_game_title.getText().toString())) {
                                    CountUpTimer.cancel();
                                    this.Alert_Game_completed(ii);
                                }//end if ii
                            }//end for ii
                        }else if ((this_is_all_correct>0)&&((Number_of_cell_completed+this_is_all_correct)==Number_of_cell_incompleted)){
                            // Reached when every blank holds a digit but some are wrong, for
                            // example 45 blanks with 43 right and 2 wrong gives 43 + 2 = 45; a
                            // board with empty or noted blanks fails both tests and shows nothing.
                            Alert_Mistakes(this_is_all_correct);
                        }//end if else if
                    }//end if input number
                }//end for k
            }else{
                Log.d("Tavin check:","Line 304: Alert_Please_select_cell");
            }//end if else
        }//end condition_tag
    }//end onClick
    /**
     * Linear search that compares ignoring case and stops at the first null, returning -1 there or
     * at the end; a null array also gives -1. Entries after a null are never looked at, which fits
     * missing_cell's packed layout.
     */
    public static int findIndex(String arr[], String t) {
        // if array is Null
        if (arr == null) { return -1; }
        // find length of array
        int len = arr.length;
        int i = 0;
        // traverse in the array
        while (i < len) {
            // if the i-th element is t then return the index
            if (arr[i] == null) { break; }
            else if (arr[i].equalsIgnoreCase(t)) { return i; }
            else { i = i + 1;}
    }
            return -1;
        }

    /**
     * Builds the best-times table as two aligned text columns, difficulty names on the left and
     * times on the right, one line per difficulty. An empty or "0" record string is replaced by
     * five zeros in memory without saving. A stored "0" shows as --:--:--; any other value is
     * milliseconds shown as hours, minutes and seconds.
     */
    public void generate_record() {
        tv_record.setText(AllConstants.tv_edit[AllConstants.detected_lang][8]);
        String rec1_line = AllConstants.tv_edit[AllConstants.detected_lang][10]+"\n\n";

        Log.d("Tavin check:","oldplayer.get_remark03()="+oldplayer.get_remark03());
        if (oldplayer.get_remark03().equalsIgnoreCase("")||oldplayer.get_remark03().equalsIgnoreCase("0")){
            oldplayer.set_remark03("0;0;0;0;0;");
        }

        String[] rec = oldplayer.get_remark03().split(";");
        String rec2_line = AllConstants.tv_edit[AllConstants.detected_lang][9]+"\n\n";

        for (int i=0;i<AllConstants.game_difficulty.length; i++) {
            if (rec[i].equalsIgnoreCase("0")) {
                rec2_line+="--:--:--\n";
            } else {
                long diff = Long.parseLong(rec[i]);
                // For example 3723000 ms gives 1 hour, 62 % 60 = 2 minutes and 3723 % 60 = 3
                // seconds, shown as 01:02:03.
                rec2_line+=String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(diff), TimeUnit.MILLISECONDS.toMinutes(diff) % 60, TimeUnit.MILLISECONDS.toSeconds(diff) % 60)+"\n";
            }//end if (rec[i].equals("0"))
            rec1_line+= AllConstants.tv_diff[AllConstants.detected_lang][i]+"\n";
        }//end for

        tv_record1.setText(rec1_line);tv_record2.setText(rec2_line);
    }

    /**
     * Paints all 81 cells white; highlight_col_row starts from this so no colour from an earlier
     * selection is left behind.
     */
    public void clear_highlight() {
        for (int i=0;i<9; i++){
            for (int j=0; j<9;j++) {
                game_cell[i][j].setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Repaints the grid around the held cell: all white, then its whole row and column purple,
     * then its 3x3 block purple, then the cell itself yellow. which_game_cell_selected and its row
     * and column fields must already point at the same cell.
     */
    public void highlight_col_row() {
        clear_highlight();
        //highlight same col and row
        for (int a=0; a<9; a++){
            for (int b=0; b<9; b++) {
                if ((a==this.which_game_cell_selected_i)||(b==this.which_game_cell_selected_j)){
                    game_cell[a][b].setBackgroundColor(getResources().getColor(R.color.colorPurple));
                }
            }//end for b
        }//end for a
        //highlight the same 3x3 block
        for (int a1=0;a1<9;a1+=3){
            for (int b1=0;b1<9;b1+=3){
                //put which_game_cell_selected into correct grid
                int x1=0, x2=0, y1=0, y2=0;
                //check row
                if ((a1<=this.which_game_cell_selected_i)&&(this.which_game_cell_selected_i<=(a1+2))){x1=a1; x2=a1+2;}
                //check col
                if ((b1<=this.which_game_cell_selected_j)&&(this.which_game_cell_selected_j<=(b1+2))){y1=b1; y2=b1+2;}
                // x1..x2 and y1..y2 are set only when the held cell falls in the band starting at
                // a1 and the stack starting at b1; otherwise a pair stays 0 and 0, so x1 != x2 and
                // y1 != y2 pick out exactly the block with the held cell. For a held cell at row
                // 4, column 7 the block is rows 3 to 5, columns 6 to 8.
                if ((x1!=x2)&&(y1!=y2)){
                    for (int a2=x1; a2<=x2; a2++){
                        for (int b2=y1; b2 <=y2; b2++){
                            game_cell[a2][b2].setBackgroundColor(getResources().getColor(R.color.colorPurple));
                        }//end for b2
                    }//end for a2
                }//end if
            }//end for b1
        }//end for a1
        this.which_game_cell_selected.setBackgroundColor(getResources().getColor(R.color.yellow));
    }//end highlight_col_row


    /**
     * Marks every cell whose text equals the held cell's text in light gray, then restores the
     * held cell to yellow. It runs after a digit is written, so the match is against that digit; a
     * note cell only matches a cell with the same note text.
     */
    public void highlight_number_cell() {
        for (int a=0; a<9; a++){
            for (int b=0; b<9; b++) {
                if (game_cell[a][b].getText().toString().equalsIgnoreCase(this.which_game_cell_selected.getText().toString())){
                    game_cell[a][b].setBackgroundColor(getResources().getColor(R.color.lightgray1));
                }
            }//end for b
        }//end for a
        this.which_game_cell_selected.setBackgroundColor(getResources().getColor(R.color.yellow));
    }//end highlight_number_cell

    /**
     * Applies a language code: 10, 11 and 12 come from the language buttons and map to
     * detected_lang 0, 1 and 2 by subtracting 10, while codes below 10 come from DetectLocale and
     * are used as they are. The code is saved as the player's face icon through datasource, then
     * every fixed label is reset from the AllConstants tables at the new detected_lang index.
     */
    public void update_layout_lang(String input2digitLangIndex) {
        oldplayer.set_face_icon(input2digitLangIndex);
        if (Integer.parseInt(input2digitLangIndex)<10){
            AllConstants.detected_lang = Integer.parseInt(oldplayer.get_face_icon());
        }else{
            AllConstants.detected_lang = Integer.parseInt(oldplayer.get_face_icon())-10;
        }
        datasource.updatePlayerFace(1L, oldplayer.get_face_icon());
        Log.d("Tavin check:","oldplayer.get_face_icon()="+oldplayer.get_face_icon());
        tv_loading.setText(AllConstants.tv_edit[AllConstants.detected_lang][7]);
        tv_lang.setText(AllConstants.tv_edit[AllConstants.detected_lang][2]);
        btn_mm1.setText(AllConstants.tv_edit[AllConstants.detected_lang][4]);
        btn_mm2.setText(AllConstants.tv_edit[AllConstants.detected_lang][3]);
        btn_mm3.setText(AllConstants.tv_edit[AllConstants.detected_lang][2]);
        btn_mm4.setText(AllConstants.tv_edit[AllConstants.detected_lang][8]);

        btn_lang_sc.setText(AllConstants.tv_edit[AllConstants.detected_lang][11]);
        btn_lang_tc.setText(AllConstants.tv_edit[AllConstants.detected_lang][12]);
        btn_lang_en.setText(AllConstants.tv_edit[AllConstants.detected_lang][13]);

        btn_rec_close.setText(AllConstants.tv_edit[AllConstants.detected_lang][5]);

        tv_edit_title.setText(AllConstants.tv_edit[AllConstants.detected_lang][0]);
        tv_edit_number_list.setText(AllConstants.tv_edit[AllConstants.detected_lang][1]);
        btn_edit_ok.setText(AllConstants.tv_edit[AllConstants.detected_lang][5]);
        btn_edit_cancel.setText(AllConstants.tv_edit[AllConstants.detected_lang][6]);

        btn_hint.setText(AllConstants.tv_mm_please_select_cell[AllConstants.detected_lang][4]);
        btn_ad.setText(AllConstants.tv_mm_please_select_cell[AllConstants.detected_lang][5]);
        btn_check_mistakes.setText(AllConstants.tv_mm_please_select_cell[AllConstants.detected_lang][6]);

        for (int i=0;i<AllConstants.game_difficulty.length;i++) {
            game_diff[i].setText(AllConstants.tv_diff[AllConstants.detected_lang][i]);
        }

        // At start-up the logo is still up, so the language list is hidden and the logo and
        // version text switch to the chosen language; later, with the logo gone, a language change
        // returns straight to the main menu.
        if (rl_logo.getVisibility() == View.VISIBLE) {
            ll_lang.setVisibility(View.INVISIBLE);
            btn_logo_lang.setVisibility(View.INVISIBLE);
            tv_version.setText(getResources().getText(R.string.tv_version)+"\n"+AllConstants.tv_edit[AllConstants.detected_lang][7]);
            switch (AllConstants.detected_lang) {
                case 0: rl_logo.setBackground(getResources().getDrawable(R.drawable.logo_v1_600x1080_sc));break;
                case 1: rl_logo.setBackground(getResources().getDrawable(R.drawable.logo_v1_600x1080_tc));break;
                case 2: rl_logo.setBackground(getResources().getDrawable(R.drawable.logo_v1_600x1080_en));break;
            }//end switch
        } else {
            Show_Hide_mm(true);
        }//end main menu.
        ShowLoading(1000);
    }//end update_layout_lang
    /**
     * Rebuilds the note box caption from the prompt text followed by each digit whose flag is on;
     * with flags for 1, 4 and 9 on it reads the prompt plus "1 4 9 ".
     */
    public void update_edit_number_list() {
        String edit_msg = AllConstants.tv_edit[AllConstants.detected_lang][1];
        for (int i = 0; i < AllConstants.btn_edit.length; i++) {
            if (edit_numbers[i]) {
                edit_msg += String.valueOf(i + 1) + " ";
            }
        }
        tv_edit_number_list.setText(edit_msg);
    }
    /**
     * Resets the board and starts a fresh puzzle: colours, completion count and selection are
     * cleared first, edit and erase stay disabled until a cell is tapped, load_sudoku builds and
     * blanks a new grid, the title names the difficulty and the count-up timer starts again. The
     * argument must parse as an index into the difficulty name table, and difficulty_index must
     * already hold the same level for load_sudoku.
     */
    public void Start_game(String difficulty_index_string) {
        //set all colour white
        for (int i=0; i<9; i++){
            for (int j=0; j<9; j++) {
                game_cell[i][j].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                game_cell[i][j].setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }//end for
        }//end for
        //reset all number completed
        Number_of_cell_completed = 0;
        //set all cell un-selected
        IsSelected = false;
        this.which_game_cell_selected = null;
        //disabled button functions
        ib_edit.setEnabled(false);
        ib_erase.setEnabled(false);
        //generate sudoku input here
        load_sudoku();

        tv_game_title.setText(AllConstants.tv_diff[AllConstants.detected_lang][Integer.parseInt(difficulty_index_string)]);
        // Overwrites the face icon in memory with the difficulty index; this line alone does not
        // save it, as update_layout_lang is where the field is written to datasource.
        oldplayer.set_face_icon(difficulty_index_string); //store last selected level
        ll_difficulty.setVisibility(View.INVISIBLE);
        ll_game.setVisibility(View.VISIBLE);
        tv_timer.setText(R.string.tv_timer);

        //start timer
        if(CountUpTimer!=null){CountUpTimer.cancel();}
        // The old timer is cancelled before a new one starts, so a restart never leaves two timers
        // writing to tv_timer and to the shared elapsed time.
        StartCountUpTimer();
    }

    /**
     * true returns to the main menu by hiding every other layer, including the tutorial WebView,
     * the game and the record table; false only hides the menu and shows the home button, leaving
     * the caller to show the layer it wants.
     */
    public void Show_Hide_mm(Boolean set_visible) {
        if (set_visible) {
            ll_menu.setVisibility(View.VISIBLE);
            ib_home.setVisibility(View.INVISIBLE);
            wv1.setVisibility(View.INVISIBLE);
            ll_difficulty.setVisibility(View.INVISIBLE);
            ll_game.setVisibility(View.INVISIBLE);
            ll_lang.setVisibility(View.INVISIBLE);
            rl_edit.setVisibility(View.INVISIBLE);
            rl_record.setVisibility(View.INVISIBLE);
        } else {
            ll_menu.setVisibility(View.INVISIBLE);
            ib_home.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back key follows which_screen_level: from the note box (2) it closes the box; from a
     * sub-screen (1) it asks before leaving a running game or else goes to the menu; on the menu
     * (0) it asks whether to exit.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (which_screen_level==2) {
                which_screen_level=1;
                rl_edit.setVisibility(View.INVISIBLE);
            }else if (which_screen_level == 1){

                if (ll_game.getVisibility()==View.VISIBLE) {
                    Wanna_quit_current_game();
                }else{
                    which_screen_level = 0;
                    Show_Hide_mm(true);
                }
            }else if (which_screen_level == 0){
                Wanna_quit_alert1();
            }//end if
        }//end KEYCODE_BACK
        // Returns true for the back key in every state, so the system never closes the activity on
        // back by itself and exiting goes through Wanna_quit_alert1; other keys get the default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }//end onKeyDown
    /**
     * Sets up the hidden tutorial WebView with JavaScript, DOM storage and database storage on,
     * caching off, pages fitted to the view width and media allowed without a gesture, and removes
     * all cookies, so each start of the activity loads the tutorial without stored cookies or
     * cache.
     */
    public void init_webview() {
        wv1 = findViewById(R.id.wv1_tutorial); wv1.setVisibility(View.INVISIBLE);
        wv1.setWebViewClient(new WebClient());wv1.setBackgroundColor(Color.WHITE);
        WebSettings mWebSettings = wv1.getSettings();mWebSettings.setMediaPlaybackRequiresUserGesture(false);mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);mWebSettings.setDomStorageEnabled(true);mWebSettings.setDatabaseEnabled(true);mWebSettings.setJavaScriptEnabled(true);mWebSettings.setLoadWithOverviewMode(true);mWebSettings.setUseWideViewPort(true);CookieSyncManager.createInstance(this);CookieManager mCookieManager = CookieManager.getInstance();mCookieManager.removeAllCookie();
    }//end init_webview
    /**
     * Starts the mobile ads SDK with an empty completion listener and requests a banner for the
     * adView in the layout; it runs from the delayed callback in ShowLoading, once per ShowLoading
     * call.
     */
    public void init_AdView(){

        final AdView mAdView;
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
    }//end init_AdView
    /**
     * Opens the local database and loads player 1, creating it with default values on the first
     * run; later code reads oldplayer without null checks and parses its coin and language fields
     * as integers.
     */
    public void initSQLiteDB() {
        datasource = new AppDataSource(this);
        datasource.open();
        //create player item
        if (datasource.CheckPlayer(1L)){ //1 number of players only
            oldplayer = datasource.GetPlayer(1L);
        } else {
            oldplayer = datasource.createPlayer(get_phone_android_id(), String.valueOf(0), String.valueOf(0.0), String.valueOf(100), "000000", String.valueOf(0), String.valueOf(5), "1", "0", "1", "player", "1", "0", "0;0;0;0;0;0;0;0;0;0;0;0;0;", "0;0;", "0","0","0","0","0","0","0","0");
        }//end if else
    }//end initSQLiteDB
    /**
     * Reads the device's Android ID, keeps it in AllConstants.phone_id and returns it as the new
     * player's first field.
     */
    public String get_phone_android_id(){
        AllConstants.phone_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        return AllConstants.phone_id;
    }//end get_phone_android_id
    /**
     * Asks for a store rating. Confirming with a network marks the player as rated and saves that,
     * which stops the menu's seventh-tap prompt; without a network only the no-internet dialog
     * appears and the player stays unrated. Declining changes nothing, so the prompt comes back.
     */
    public void show_rating_alert2(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.gold_5_star_75x120)
                .negativeText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][3])
                .titleColorRes(R.color.red)//Ti
                .contentColor(Color.DKGRAY)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)//Ac
                .neutralColorRes(R.color.darkred)//Ac
                .negativeColorRes(R.color.darkred)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (isNetworkAvailable()) {
                            oldplayer.set_user_rate("1");
                            datasource.updatePlayerRateStatus(1L, oldplayer.get_user_rate());
                            try {
                                // Opens the app's store page through a market URI; when no
                                // activity can take that, the same page opens over http in a
                                // browser instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[0])));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[0])));
                            }//end catch
                        }else{AlertNoInternet();}//end if else
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                }).show();
    }//end show_rating_alert2
    /**
     * repeat_type comes from check_repeated_number, 1 for column, 2 for row, 3 for block, and
     * picks text entry repeat_type + 2, so 1 reads index 3, 2 reads 4 and 3 reads 5; index 2
     * serves as the button label.
     */
    public void show_repeated_alert(int repeat_type){
        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_mm_repeated_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_repeated_text[AllConstants.detected_lang][1]+" "+AllConstants.tv_mm_repeated_text[AllConstants.detected_lang][repeat_type+2])
                .positiveText(AllConstants.tv_mm_repeated_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_warning_50x50)
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();
    }
    /**
     * Walks the blanked cells and sorts each filled one into right or wrong against game_cell_ans;
     * empty and note cells fall in neither count. It resets and sets Number_of_cell_completed as a
     * side effect and returns the wrong count, so callers read both after one call. It also shifts
     * the positions of the last two filled cells it meets into last_1 and last_2.
     */
    public int check_all_correct() {
        Number_of_cell_completed = 0;
        int number_of_wrong_input = 0;
        for (int i=0; i<Number_of_cell_incompleted; i++)
        {
            String[] t = missing_cell[i].split(",");
            Log.d("Tavin check:","t[0]:"+t[0]+" t[1]:"+t[1]+" game_cell[t1][t2]:"+game_cell[Integer.parseInt(t[0])][Integer.parseInt(t[1])].getText().toString()+String.valueOf("0123456789".indexOf(game_cell[Integer.parseInt(t[0])][Integer.parseInt(t[1])].getText().toString())));
            // indexOf on "0123456789" is above 0 only for a single digit 1 to 9: "7" gives 7,
            // while an empty cell gives 0 and a multi-line note gives -1, so both are skipped.
            if ("0123456789".indexOf(game_cell[Integer.parseInt(t[0])][Integer.parseInt(t[1])].getText().toString())>0)
            {
                last_2_x = last_1_x; last_1_x = Integer.parseInt(t[0]); last_2_y = last_1_y; last_1_y = Integer.parseInt(t[1]);
                    if (!game_cell[Integer.parseInt(t[0])][Integer.parseInt(t[1])].getText().toString().equalsIgnoreCase(game_cell_ans[Integer.parseInt(t[0])][Integer.parseInt(t[1])]))
                    {
                        number_of_wrong_input += 1;
                    }else{
                        Number_of_cell_completed += 1;
                    }//end if
            }
        }
        return number_of_wrong_input; //return number of wrong input
    }
    /**
     * Keeps the best time per difficulty in remark03 as a semicolon list, 0 meaning no time yet,
     * and puts the new time, taken from the last timer tick, in the difficulty_index slot when
     * that slot is empty or the new time is smaller. The result is set on the player and saved.
     */
    public void update_record(){
        String new_rec = String.valueOf(AllConstants.millisUntilSecondFinal);
        Log.d("Tavin check:", "new_rec="+new_rec);
        String rec[] ;
        String rec_save="";
        if (oldplayer.get_remark03().equalsIgnoreCase("")){ oldplayer.set_remark03("0;0;0;0;0;");}

        Log.d("Tavin check:", "oldplayer.get_remark03()="+oldplayer.get_remark03());
        rec = oldplayer.get_remark03().split(";");
        Log.d("Tavin check:","rec deeptostring="+Arrays.deepToString(rec));
        Log.d("Tavin check:","rec tostring="+Arrays.toString(rec));
        // split drops trailing empty strings, so this branch runs only for a string made of
        // separators alone; it builds a fresh list with the new time at difficulty_index and 0
        // elsewhere.
        if (rec.length==0) {
            //no rec before
            Log.d("Tavin check:", "inside rec.length == 0");
            Log.d("Tavin check:", "difficulty_index == "+String.valueOf(difficulty_index));
            for (int i = 0; i < AllConstants.game_difficulty.length; i++) {
                if (i==difficulty_index){
                   rec_save+=new_rec+";";
                } else {
                   rec_save+="0;";
                }//end if
            }//end
        } else{
            // A list of the wrong length is replaced by five zero entries before merging, so its
            // old times are dropped rather than read into the wrong slots.
            if (rec.length!=AllConstants.game_difficulty.length){
                rec = "0;0;0;0;0;".split(";");
            }//end if
            //there is some rec before
            Log.d("Tavin check:", "inside rec.length != 0");
            Log.d("Tavin check:", "difficulty_index ="+String.valueOf(difficulty_index));
            for (int i = 0; i < AllConstants.game_difficulty.length; i++) {
                Log.d("Tavin check:", "i="+String.valueOf(i)+"rec[i]="+rec[i]);
                if (i==difficulty_index){
                    if (rec[i].equalsIgnoreCase("0")){
                        rec_save+=new_rec+";";
                    } else if (Integer.parseInt(new_rec)<Integer.parseInt(rec[i])){
                        rec_save+=new_rec+";";
                    } else{
                        rec_save+=rec[i]+";";
                    }//end if
                } else {
                    rec_save+=rec[i]+";";
                }//end if
            }//end for
        }//end if
        oldplayer.set_remark03(rec_save);Log.d("Tavin check:","oldplayer.get_remark03() = "+oldplayer.get_remark03());
        datasource.updatePlayerRemark03(1L,oldplayer.get_remark03());
    }//end update_record
    /**
     * Confirming returns to the main menu; cancelling leaves the screen as it is.
     */
    public void Alert_new_record() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_see_record[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_see_record[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_see_record[AllConstants.detected_lang][2])
                .iconRes(R.drawable.happy_icons)
                .negativeText(AllConstants.dialog_see_record[AllConstants.detected_lang][3])
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Show_Hide_mm(true);
                    }//end on positive
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
         }).show();//end mmaterial
    }
    /**
     * Ends the game. Filling missing_cell with nulls makes findIndex return -1 for every cell, and
     * the blank count of 0 shuts the hint branch. Then the level's coin prize is added, saved and
     * counted up on the coin button, the best time is merged, and a dialog offers a return to the
     * difficulty list or sharing.
     */
    public void Alert_Game_completed(int level_index){
        IsSelected = false; which_game_cell_selected = null; Arrays.fill(missing_cell, null); Number_of_cell_incompleted = 0; //the game is over: no cell takes input
        //add coin when win
        int new_coin = Integer.parseInt(oldplayer.get_user_chip_on_hand());
        int old_coin = new_coin;
        // level_index indexes tv_diff_coins, whose entries are coin amounts as strings; for
        // example 300 coins and a prize of "50" show 300 counting up to 350 over three seconds.
        new_coin += Integer.parseInt(AllConstants.tv_diff_coins[level_index]);

        oldplayer.set_user_chip_on_hand(String.valueOf(new_coin));
        datasource.updatePlayerChipOnHand(1L, oldplayer.get_user_chip_on_hand(),"");
        NumberAnimationCoins(btn_coh, old_coin,new_coin,3000);

        update_record();
        new MaterialDialog.Builder(this)      .title(AllConstants.dialog_game_completed[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_game_completed[AllConstants.detected_lang][1]+AllConstants.tv_diff_coins[level_index]+AllConstants.dialog_game_completed[AllConstants.detected_lang][2])
                .positiveText(AllConstants.dialog_game_completed[AllConstants.detected_lang][3])
                .iconRes(R.drawable.finish)
                .negativeText(AllConstants.dialog_game_completed[AllConstants.detected_lang][4])
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Back to the difficulty list, with an interstitial if one is loaded;
                        // level 1 lets the back key return to the menu from there.
                        showInterstitial();//End game, back to menu
                        which_screen_level = 1;
                        Show_Hide_mm(false);
                        ll_difficulty.setVisibility(View.VISIBLE);
                        ll_game.setVisibility(View.INVISIBLE);
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Alert_Wanna_share();
                    }//end onClick
                }).show();
    }
    /**
     * Offers to share a picture of the finished grid. Sharing needs a network and both storage
     * permissions; with both it shows an interstitial and then takes the screenshot. Declining
     * returns to the main menu.
     */
    public void Alert_Wanna_share(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_share[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_share[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_share[AllConstants.detected_lang][2])
                .iconRes(R.drawable.icon_150x150)
                .negativeText(AllConstants.dialog_share[AllConstants.detected_lang][3])
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (isNetworkAvailable()) {
                            ArrayList<String> requestPermission = new ArrayList<String>();if ( ActivityCompat.checkSelfPermission( getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {requestPermission.add( Manifest.permission.READ_EXTERNAL_STORAGE );}//end read
                            if ( ActivityCompat.checkSelfPermission( getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED ) {requestPermission.add( Manifest.permission.WRITE_EXTERNAL_STORAGE );}//end write
                            if ( !requestPermission.isEmpty() ) {
                                // With a permission missing only the request is made; no
                                // screenshot is taken from this dialog.
                                ActivityCompat.requestPermissions(MainActivity.this, requestPermission.toArray(new String[requestPermission.size()]), 0xFF);
                            } else {
                                showInterstitial();takeScreenshot();
                            }//end if else
                        }else{AlertNoInternet();}//end if else
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                which_screen_level = 0;
                Show_Hide_mm(true);
            }//end onClick
        }).show();//end mmaterial
    }
    /**
     * Confirms spending coin_for_hint coins on a hint; onClick has already checked the balance,
     * and the coins are deducted and saved before Show_a_hint fills a cell.
     */
    public void Alert_Hints(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_hint[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_hint[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_hint[AllConstants.detected_lang][2])
                .iconRes(R.drawable.icon_150x150)
                .negativeText(AllConstants.dialog_hint[AllConstants.detected_lang][3])
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Parses the balance, subtracts the hint price and stores it back as a
                        // decimal string, saves it for player 1 and sets the coin button at once
                        // without the count-up animation.
                        oldplayer.set_user_chip_on_hand(String.valueOf(Integer.parseInt(oldplayer.get_user_chip_on_hand())-AllConstants.coin_for_hint));
                        datasource.updatePlayerChipOnHand(1L, oldplayer.get_user_chip_on_hand(),"");
                        btn_coh.setText(oldplayer.get_user_chip_on_hand());
                        Show_a_hint();
                    } //end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();//end mmaterial
    }
    /**
     * Fills the first blank, in the order load_sudoku blanked them row by row, whose text differs
     * from the solution. The filled cell becomes the held cell and is highlighted and coloured
     * like a typed digit, then the same win test as the number pad runs.
     */
    public void Show_a_hint() {
            //find a pos that is not yet right: empty, noted or wrong
            for (int i=0; i<Number_of_cell_incompleted; i++){
                String[] tt = missing_cell[i].split(",");
                int tt1 = Integer.parseInt(tt[0]); int tt2 = Integer.parseInt(tt[1]);
                if (!game_cell[tt1][tt2].getText().toString().equalsIgnoreCase(game_cell_ans[tt1][tt2])){
                    Log.d("Tavin check:","tt[0]="+tt[0]+" tt[1]"+tt[1]);
                    game_cell[tt1][tt2].setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    game_cell[tt1][tt2].setText(game_cell_ans[tt1][tt2]);
                    this.which_game_cell_selected = game_cell[tt1][tt2];
                    this.which_game_cell_selected_j = tt2;
                    this.which_game_cell_selected_i = tt1;
                    highlight_col_row();
                    int this_is_all_correct = check_all_correct();
                    highlight_number_cell();
                    this.which_game_cell_selected.setTextColor(getResources().getColor(R.color.darkblue));
                    // Same win test as in onClick: zero wrong and a completed count equal to the
                    // blank count end the game with the level found from the title.
                    if ((this_is_all_correct == 0) && (Number_of_cell_completed == Number_of_cell_incompleted)){
                        for (int aa = 0; aa < AllConstants.tv_diff[0].length; aa++) {
                            if (AllConstants.tv_diff[AllConstants.detected_lang][aa].equalsIgnoreCase(tv_game_title.getText().toString())) {
                                CountUpTimer.cancel();
                                this.Alert_Game_completed(aa);
                            }//end if
                         }//end for
                    }//end if
                    // Returns after one cell, so a hint fills at most one blank.
                    return;
                }
            }//end for
    }//show a hint
    /**
     * Shown when the coin balance is below the hint price; it only informs and changes nothing.
     */
    public void Alert_insufficient_coin(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.insufficient_coins[AllConstants.detected_lang][0])
                .content(AllConstants.insufficient_coins[AllConstants.detected_lang][1])
                .positiveText(AllConstants.insufficient_coins[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_warning_50x50)
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();//end mm
    }
    /**
     * Builds the mistake report. Zero mistakes uses text entry 1 in every language. In English the
     * count sits between fragments 2 and 3 with "is ... mistake" or "are ... mistakes", so 2 gives
     * fragment 2 + "are 2 mistakes " + fragment 3; other languages put the bare number between
     * fragments 2 and 3.
     */
    public void Alert_Mistakes(int error_number ){
        String mistake_msg = "";
        if (AllConstants.detected_lang==2){ //English wording depends on the count
            if (error_number == 0){
                mistake_msg = AllConstants.dialog_check_mistakes[AllConstants.detected_lang][1];
            } else if (error_number == 1){
                mistake_msg = AllConstants.dialog_check_mistakes[AllConstants.detected_lang][2] + "is " + String.valueOf(error_number)+" mistake "+ AllConstants.dialog_check_mistakes[AllConstants.detected_lang][3];
            } else{
                mistake_msg = AllConstants.dialog_check_mistakes[AllConstants.detected_lang][2] + "are " + String.valueOf(error_number)+" mistakes "+ AllConstants.dialog_check_mistakes[AllConstants.detected_lang][3];
            }//end if
        }else {
            if (error_number == 0){
                mistake_msg = AllConstants.dialog_check_mistakes[AllConstants.detected_lang][1];
            } else{
                mistake_msg = AllConstants.dialog_check_mistakes[AllConstants.detected_lang][2] + String.valueOf(error_number)+ AllConstants.dialog_check_mistakes[AllConstants.detected_lang][3];
            }//end if
        }//end if outside language

        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_check_mistakes[AllConstants.detected_lang][0])
                .content(mistake_msg)
                .positiveText(AllConstants.dialog_check_mistakes[AllConstants.detected_lang][4])
                .iconRes(R.drawable.icon_150x150)
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    } //end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();//end mm
    }//end Alert_Mistakes


    /**
     * Warns that a cell must be chosen first; edit and erase show it when no cell is held.
     */
    public void Alert_Please_select_cell() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_mm_please_select_cell[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_please_select_cell[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_mm_please_select_cell[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_warning_50x50)
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();//end mm
    }
    /**
     * Asks before resetting the board; confirming clears the highlights and the player's entries,
     * then Start_game loads a newly picked puzzle at the same difficulty and restarts the timer.
     */
    public void Alert_clear_input() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_clear_input[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_clear_input[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_clear_input[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_warning_50x50)
                .negativeText(AllConstants.dialog_clear_input[AllConstants.detected_lang][3])
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        clear_highlight(); clear_all_input(); Start_game(String.valueOf(difficulty_index));
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();//end mm
    }
    /**
     * A network counts as available when there is an active one that is connected or connecting;
     * no active network gives null and so false. Rating and sharing check this first.
     */
    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }//end isNetworkAvailable
    /**
     * Tells the player the action needs internet; it only informs.
     */
    public void AlertNoInternet(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_box_content[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_content[AllConstants.detected_lang][5])
                .positiveText(AllConstants.dialog_box_content[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();//end mm
    }//end AlertNoInternet
    /**
     * Reports whether input_number already appears elsewhere in the held cell's column (1), row
     * (2) or 3x3 block (3), checking in that order and returning at the first hit, or 0 when there
     * is none. The held cell itself is skipped, so its current text never counts. For example a 5
     * at row 0, column 0, with no other 5 in column 0 and another 5 at row 0, column 8, returns 2.
     */
    public int check_repeated_number(int game_row_index, int game_col_index, String input_number) {
        //check y-cor-same in same column
        for (int a=0; a<9; a++) {
            Log.d("Tavin check:","check col at i="+String.valueOf(a)+" b="+String.valueOf(game_col_index)+" input_number="+input_number+" game_cell[i][b]="+game_cell[a][game_col_index].getText().toString());
            if (input_number.equalsIgnoreCase(game_cell[a][game_col_index].getText().toString()) && (a!=game_row_index)){
                                    Log.d("Tavin check:","found col at i="+String.valueOf(a));
                            return 1;     
             }//end if problem repeated
        }//end for a

        //check x-cor-same in same row piece
        for (int a=0; a<9; a++) {
            Log.d("Tavin check:","check row at j="+String.valueOf(a)+" a="+String.valueOf(game_row_index)+" input_number="+input_number+" game_cell[a][j]="+game_cell[game_row_index][a].getText().toString());
            if (input_number.equalsIgnoreCase(game_cell[game_row_index][a].getText().toString()) && (a!=game_col_index)){
                  Log.d("Tavin check:","found row at j="+String.valueOf(a));
                  return 2;
             }//end if problem repeated
        }//end for a
                
        //check same squre    
        int x1 = 0, x2 = 0, y1 = 0, y2 = 0;
        // Finds the band and stack holding the cell: ii and jj run over 0, 3 and 6, so row 4 gives
        // x1 = 3, x2 = 5 and column 7 gives y1 = 6, y2 = 8.
        for (int ii = 0; ii <= 6; ii += 3) {
            if ((ii <= game_row_index) && (game_row_index <= (ii + 2))) {
                x1 = ii;
                x2 = ii + 2;
            }
        }//end for

        for (int jj = 0; jj <= 6; jj += 3) {
            if ((jj <= game_col_index) && (game_col_index <= (jj + 2))) {
                y1 = jj;
                y2 = jj + 2;
            }
        }//end for

        for (int i = x1; i <= x2; i++) {
            for (int j = y1; j <= y2; j++) {
                Log.d("Tavin check:","check col at i="+String.valueOf(i)+" j="+String.valueOf(j)+" input_number="+input_number+" game_cell[i][j]="+game_cell[i][j].getText().toString());
                // Cells sharing the held cell's row or column are left out here because the two
                // loops above already tested them, so only the four other block cells are
                // compared.
                if ((input_number.equalsIgnoreCase(game_cell[i][j].getText().toString()))  && (i!=game_row_index) && (j!=game_col_index)){
                        Log.d("Tavin check:","found area x1 x2 y1 y2="+Arrays.toString(new int[]{x1, x2, y1, y2}));
                        return 3;
                }//end if
            }//end for j
        }//end for i
        return 0;
    }//end check_repeated_number
    /**
     * Blanks only the cells recorded in missing_cell, so the given digits stay, and sets them back
     * to 30sp since note text uses a smaller size.
     */
    public void clear_all_input() {
        for (int i=0;i<Number_of_cell_incompleted;i++){
            String[] t = missing_cell[i].split(",");
            game_cell[Integer.parseInt(t[0])][Integer.parseInt(t[1])].setText("");
            game_cell[Integer.parseInt(t[0])][Integer.parseInt(t[1])].setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }//end for
    }

    /**
     * Saves a picture of the 9x9 grid view only, not the whole screen, as a full-quality JPEG in
     * the external storage root with a yyyyMMdd_HHmmss stamp in its name, then hands the file to
     * share. Any failure here or in share, including running out of memory, is caught and reported
     * with a toast in the current language.
     */
    private void takeScreenshot() {
        Toast.makeText(this, "takeScreenshot", Toast.LENGTH_LONG).show();
        String mainLocation= Environment.getExternalStorageDirectory().toString();
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = sdf.format(now);
        Log.d("Tavin:", "takeScreenshot 1");
        try {
            // create bitmap screen capture
            String imgPath = mainLocation + "/taichi" + timestamp + ".jpg";
            Log.d("Tavin:", "takeScreenshot 2");
            // The view's drawing cache is switched on just for the capture and switched off after
            // a bitmap has been made from it.
            tl_9x9.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(tl_9x9.getDrawingCache());
            tl_9x9.setDrawingCacheEnabled(false);
            Log.d("Tavin:", "takeScreenshot 3");
            File imageFile = new File(imgPath);
            Log.d("Tavin:", "takeScreenshot 4");
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            Log.d("Tavin:", "takeScreenshot 5");
            String sharePath = imageFile.getPath();
            Log.d("Tavin:", "takeScreenshot 6");
            share(sharePath);
            Log.d("Tavin:", "takeScreenshot 7");
        } catch (Throwable e) {e.printStackTrace();Log.d("Tavin:", "takeScreenshot 8");
            // Several error may come out with file handling or OOM
            Toast.makeText(this, AllConstants.dialog_share[AllConstants.detected_lang][4], Toast.LENGTH_LONG).show();
        }//end try catch
    }//end takeScreenshot

    /**
     * Builds a send intent for the saved picture: the file is turned into a content URI under the
     * authority package name + ".provider", and read permission on that URI is granted to the
     * receiving app. The authority has to match a provider declared for the app, or getUriForFile
     * throws, which lands in takeScreenshot's catch.
     */
    private void share(String sharePath){
        Log.d("Tavin:", "sharePath="+sharePath);
        File mainimageFile = new File(sharePath);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mainimageFile);
        Log.d("Tavin:", "takeScreenshot 9");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        //share picture
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        Log.d("Tavin:", "takeScreenshot 10");
        startActivity(shareIntent);
        Log.d("Tavin:", "takeScreenshot 11");
    }

    public class GenericFileProvider extends FileProvider {}

    /**
     * Keeps navigation inside the tutorial view: every link is loaded in the same WebView and true
     * is returned, so no outside browser opens; each URL is logged.
     */
    public class WebClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            Log.e("URL", "URL " + url);
            return true;
        }//end shouldOverrideUrlLoading

        @Override
        public void onPageFinished(WebView view, String url)
        {
        }//end onPageFinished
    }//end WebClient

    /**
     * Requests one interstitial; on success it becomes mInterstitialAd, on failure mInterstitialAd
     * is set to null and the error logged. The request is asynchronous, so mInterstitialAd stays
     * as it was until one of these callbacks arrives.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.admob_app_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("Tavin", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("Tavin:", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Shows an interstitial only if one has finished loading; either way a new load starts so a
     * later call may have one ready.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd = null; //an ad is shown once: load the next
            loadInterstitial();
        } else {
            loadInterstitial();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }//end interstitial_ad
    /**
     * Confirming closes the activity; this is the exit path for the back key on the main menu.
     */
    public void Wanna_quit_alert1(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_main_exit[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_main_exit[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_main_exit[AllConstants.detected_lang][2])
                .iconRes(R.drawable.icon_150x150)
                .negativeText(AllConstants.dialog_main_exit[AllConstants.detected_lang][3])
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        MainActivity.this.finish();
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();
    }//end Wanna_quit_alert1
    /**
     * Confirming leaves the current game for the main menu; the board stays as it is until
     * Start_game runs again.
     */
    public void Wanna_quit_current_game(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.wanna_quit_game[AllConstants.detected_lang][0])
                .content(AllConstants.wanna_quit_game[AllConstants.detected_lang][1])
                .positiveText(AllConstants.wanna_quit_game[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_warning_50x50)
                .negativeText(AllConstants.wanna_quit_game[AllConstants.detected_lang][3])
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Show_Hide_mm(true);
                        which_screen_level = 0;
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();
    }//end Wanna_quit_current_game
    /**
     * Confirming shows the difficulty list; cancelling does nothing.
     */
    public void Start_game_alert1(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_start_game[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_start_game[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_start_game[AllConstants.detected_lang][2])
                .iconRes(R.drawable.happy_icons)
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ll_difficulty.setVisibility(View.VISIBLE);
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();
    }//end Start_game_alert1
    /**
     * Confirming shows an interstitial if one is loaded; otherwise it only starts a load.
     */
    public void Watch_ads_alert1(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_main_ads[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_main_ads[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_main_ads[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_icon2)
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showInterstitial();
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();
    }//end Watch_ads_alert1
    /**
     * Offers coins for watching an ad. A load starts as the dialog opens; on confirm, with no
     * loaded ad the player is told so and gets nothing, otherwise the ad shows and ten seconds
     * later the reward dialog appears, whose confirm button adds the coins.
     */
    public void Watch_reward_ads_alert1(){
        loadInterstitial();

        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_reward_ads[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_reward_ads[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_reward_ads[AllConstants.detected_lang][2])
                .iconRes(R.drawable.gold_coins)
                .negativeText(AllConstants.dialog_main_ads[AllConstants.detected_lang][3])
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                        if (mInterstitialAd == null) {no_reward_ads_alert1(); return;} //no ad to watch, no reward
                        showInterstitial();
                        Handler handler = new Handler();
                        // The reward dialog is posted on a fixed delay rather than tied to the ad
                        // closing; the isFinishing check skips it if the activity is closing by
                        // then.
                        handler.postDelayed(new Runnable() { //show the reward dialog after the delay
                            @Override
                            public void run() {if (!isFinishing()) congs_reward_ads_alert1();}},10000); //10000 is the duration in milliseconds
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }//end onClick
        }).show();
    }//end Watch_reward_ads_alert1
    /**
     * Explains that no ad was ready; it only informs.
     */
    public void no_reward_ads_alert1(){
        new MaterialDialog.Builder(this)
                .title(AllConstants.no_reward_ads[AllConstants.detected_lang][0])
                .content(AllConstants.no_reward_ads[AllConstants.detected_lang][1])
                .positiveText(AllConstants.no_reward_ads[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_warning_50x50)
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();
    }//end no_reward_ads_alert1
    /**
     * Confirming adds 100 coins, saves the new balance for player 1 and counts the coin button up
     * from the old to the new value over three seconds.
     */
    public void congs_reward_ads_alert1() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.congs_reward_ads[AllConstants.detected_lang][0])
                .content(AllConstants.congs_reward_ads[AllConstants.detected_lang][1])
                .positiveText(AllConstants.congs_reward_ads[AllConstants.detected_lang][2])
                .iconRes(R.drawable.gold_coins)
                .titleColorRes(R.color.yellow)//Ti
                .contentColor(Color.WHITE)//Me
                .dividerColorRes(R.color.purple)//Di
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)//Fo
                .neutralColorRes(R.color.red)//Ac
                .negativeColorRes(R.color.yellow)//Ac
                .widgetColorRes(R.color.red)//Wi
                .buttonRippleColorRes(R.color.red)//Ri
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        int old_coin = Integer.parseInt(oldplayer.get_user_chip_on_hand());
                        int new_coin = old_coin + 100;
                        oldplayer.set_user_chip_on_hand(String.valueOf(new_coin));
                        datasource.updatePlayerChipOnHand(1L, oldplayer.get_user_chip_on_hand(), "");
                        NumberAnimationCoins(btn_coh, old_coin, new_coin, 3000);
                    }//end onClick
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }//end onClick
        }).show();
    }//end congs_reward_ads_alert1
    /**
     * Starts an interstitial load and schedules two hides: the loading overlay after mul_10ms * 8
     * ms and the logo after mul_10ms * 10 ms, with the banner request made at the same moment as
     * the logo hide. With 1000 that is 8000 ms and 10000 ms.
     */
    public void ShowLoading(int mul_10ms){
        loadInterstitial();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {@Override
                public void run() {init_AdView();rl_logo.setVisibility(View.INVISIBLE);}},mul_10ms*10);
        handler.postDelayed(new Runnable() {@Override
            public void run() {rl_loading.setVisibility(View.INVISIBLE);}},mul_10ms*8);
    }

    /**
     * Counts a button's text from old_value to new_value over time milliseconds; the evaluator
     * keeps each frame a rounded integer and Spacer adds grouping, so the label shows no fraction.
     */
    public static void NumberAnimationCoins(final Button view, int old_value, int new_value, int time) {
        ValueAnimator mValueAnimator = new ValueAnimator();
        mValueAnimator.setObjectValues(old_value,new_value);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setText(Spacer(Double.parseDouble(String.valueOf(animation.getAnimatedValue()))));
            }
        });

        mValueAnimator.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                // Linear step: from 300 to 350 at fraction 0.5 gives round(300 + 50 * 0.5) = 325.
                return Math.round(startValue + (endValue - startValue) * fraction);
            }
        });

        mValueAnimator.setDuration(time);
        mValueAnimator.start();
    }//end NumberAnimationCoins

    /**
     * Formats with the default locale's number format under the pattern #,###, so 1250 becomes
     * "1,250" with the locale's grouping sign; no decimals are shown.
     */
    public static String Spacer(double AmountNo){
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
        formatter.applyPattern("#,###");
        return formatter.format(AmountNo);
    }
    /**
     * Builds a new game grid: one of the first ten stored solved grids is picked at random, given
     * quarter turns, one swap of two lines inside a band and one swap of two bands, each of which
     * keeps it a valid solution. The result fills game_cell_ans and the cells, and then a fixed
     * number of cells per row is blanked and recorded in missing_cell.
     */
    public void load_sudoku(){
        //set random sudoku
        int random_sudoku = (int)(Math.random() * 10);
        Log.d("Tavin check:","random_sudoku="+String.valueOf(random_sudoku));
        // Uses the semicolon form of the stored grid; (int)(Math.random() * 10) gives 0 to 9.
        String[] selected_sudoku = AllConstants.sudoku[random_sudoku];
        String[] sudoku_number = selected_sudoku[1].split(";");
        Log.d("Tavin check:","sudoku_number="+Arrays.toString(sudoku_number));

        String[][] sudoku1_2dlist = new String[9][9];
        int k=0;
        for (int i=0;i<sudoku1_2dlist.length;i++){
            for (int j=0;j<sudoku1_2dlist.length;j++){
                sudoku1_2dlist[i][j] = sudoku_number[k]; k++;
            }//end for
        }//end for
        //perform rotation
        int k_rotate = (int)(Math.random() * 3); //0, 1, 2
        int direction_rotate = (int)(Math.random() * 1); //0 anticlockwise, 1 clockwise
        // k_rotate is 0, 1 or 2 and the loop runs k_rotate + 1 times, so one to three quarter
        // turns are applied.
        for (int i=0;i<=k_rotate;i++){
            sudoku1_2dlist = rotateMatrix(sudoku1_2dlist,(direction_rotate==1));
        }//end for
        //perform swap
        int[] swap_depth = new int[]{0,3,6};
        int i_band = (int)(Math.random() * 2);//0,1
        int depth = swap_depth[i_band];
        int x1_depth = depth+(int)(Math.random() * 2);
        int x2_depth = depth+(int)(Math.random() * 2);
        int direction_swap_by_row1_or_col2 = (int)(Math.random() * 1);
        sudoku1_2dlist = Swap1RowCol(sudoku1_2dlist,x1_depth,x2_depth,(direction_swap_by_row1_or_col2==1));
        int i_band2 = (int)(Math.random() * 2);
        int i_band3 = (int)(Math.random() * 2);
        int direction_swap_by_row3_or_col4 = (int)(Math.random() * 1);
        // Swaps two whole bands chosen from indexes 0 and 1; equal indexes leave the grid as it
        // is.
        sudoku1_2dlist = Swap3RowCol(sudoku1_2dlist,i_band2,i_band3,(direction_swap_by_row3_or_col4==1));
        // Copies the final grid into the solution array and onto the cells before any blanking, so
        // game_cell_ans keeps every digit.
        for (int i=0;i<9;i++){
            for (int j=0;j<9;j++){
                Log.d("Tavin check:","i="+String.valueOf(i)+" j="+String.valueOf(j)+" k="+String.valueOf(k));
                game_cell_ans[i][j] = sudoku1_2dlist[i][j];
                game_cell[i][j].setText(sudoku1_2dlist[i][j]);
                game_cell[i][j].setBackgroundColor(getResources().getColor(R.color.ColorWhite));
                game_cell[i][j].setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            }//end for j
        }//end for i

        //blank out random cells in each row, recording them in missing_cell
        Arrays.fill(missing_cell, null);
        // j counts blanks across all rows and doubles as the next free slot in missing_cell,
        // keeping its entries packed from index 0.
        int j = 0;
        for (int i=0;i<9;i++){
            Log.d("Tavin check:","<AllConstants.game_difficulty_empty_cell[difficulty_index]="+String.valueOf(AllConstants.game_difficulty_empty_cell[difficulty_index]));
            // Each row loses game_difficulty_empty_cell / 9 cells with integer division, so a
            // setting of 40 blanks 4 per row and 36 in all. A row cell that is already blank is
            // drawn again, which needs the per-row count to stay at 9 or less for the redraw loop
            // to end.
            for (int count=0;count<AllConstants.game_difficulty_empty_cell[difficulty_index]/9;count++){
                int yy = (int)(Math.random() * 9);
                while (game_cell[i][yy].getText().length() == 0) yy = (int)(Math.random() * 9); //a blank cell is not picked twice
                missing_cell[j] = String.valueOf(i)+","+String.valueOf(yy);
                j++;Number_of_cell_incompleted= j;
                game_cell[i][yy].setText("");
            }//end for
        }//end for
        Log.d("Tavin check:","missing_cell:"+ Arrays.toString(missing_cell));
        Log.d("Tavin check:","Number_of_cell_incompleted:"+ String.valueOf(Number_of_cell_incompleted));

        // No cell is held right after a new grid, matching Start_game's reset.
        which_game_cell_selected = null;
    }//end load_sudoku
    /**
     * Returns a new rotated copy and leaves the input untouched; for a 9x9 grid a clockwise turn
     * puts matrix[8][0] at [0][0], an anticlockwise one puts matrix[0][8] there.
     */
    public static String[][] rotateMatrix(String[][] matrix, boolean clockwise) {
        Log.d("Tavin check:", "before rotate" + Arrays.deepToString(matrix));
        int row = matrix.length;
        int col = matrix[0].length;
        String[][] rotatedMatrix = new String[col][row];
        if (clockwise) {
            for (int i = 0; i < matrix[0].length; i++) {
                for (int j = 0; j < matrix.length; j++) {
                    rotatedMatrix[i][j] = matrix[matrix.length - j - 1][i];
                }
            }
        } else {
            for (int i = 0; i < matrix[0].length; i++) {
                for (int j = 0; j < matrix.length; j++) {
                    rotatedMatrix[i][j] = matrix[j][matrix[0].length - i - 1];
                }
            }
        }
        Log.d("Tavin check:", "after rotate" + Arrays.deepToString(rotatedMatrix));
        return rotatedMatrix;
    }
    /**
     * Returns a copy with two lines exchanged; each row is copied first so the caller's grid stays
     * unchanged. When swap_row is true columns x1 and x2 are exchanged, when false rows x1 and x2.
     */
    public static String[][] Swap1RowCol(String[][] matrix, int x1, int x2, boolean swap_row) {
        int row = matrix.length;int col = matrix[0].length;String[][] swap1RowCol = new String[col][row];

        for (int i=0;i<matrix.length;i++){
              swap1RowCol[i] = Arrays.copyOf(matrix[i], matrix[i].length);
        }//end deep copy

         if (swap_row) {
             for (int i =0;i<swap1RowCol.length;i++){
                 String tmp1 = swap1RowCol[i][x1]; //col swap
                 swap1RowCol[i][x1]=swap1RowCol[i][x2];
                 swap1RowCol[i][x2] = tmp1;
             }//end for
         } else {
            for (int i=0;i<swap1RowCol.length;i++){
                String tmp2 = swap1RowCol[x1][i]; //row swap
                swap1RowCol[x1][i] = swap1RowCol[x2][i];
                swap1RowCol[x2][i] = tmp2;
            }//end for
        }//end if
        return swap1RowCol;
    }
    public static String[][] Swap3RowCol(String[][] matrix, int bx, int by, boolean swap_row) {
        int row = matrix.length;int col = matrix[0].length;String[][] swap1RowCol = new String[col][row];
        for (int i=0;i<matrix.length;i++){swap1RowCol[i] = Arrays.copyOf(matrix[i], matrix[i].length);}//end deep copy
        int swap_x1, swap_y1;
        swap_x1 = bx*3; swap_y1 = by*3;
        if (swap_row) {
            for (int i=0;i<3;i++) {
                for (int j=0;j<swap1RowCol.length;j++) {
                    String tmp1 = swap1RowCol[j][swap_x1+i];
                    swap1RowCol[j][swap_x1+i]=swap1RowCol[j][swap_y1+i];
                    swap1RowCol[j][swap_y1+i] = tmp1;
                }//end for
            }//end for i
        }//end col swap
        else {
            for (int i=0;i<3;i++) {
                for (int j=0;j<swap1RowCol.length;j++){ //row swap
                    String tmp2 = swap1RowCol[swap_x1+i][j];
                    swap1RowCol[swap_x1+i][j]=swap1RowCol[swap_y1+i][j];
                    swap1RowCol[swap_y1+i][j] = tmp2;
                }//end for
            }//end for i
        }//end row swap
        return swap1RowCol;
    }//end Swap3RowCol

    //counts the elapsed game time upwards, using a one-day CountDownTimer ticking every second
    public void StartCountUpTimer() {
        // Each tick adds 1000 ms to the timer's own counter instead of using millisUntilFinished,
        // shows it as HH:MM:SS and copies it to AllConstants.millisUntilSecondFinal, the value
        // update_record later saves. After the full day onFinish shows nothing further.
        CountUpTimer = new CountDownTimer(86400000, 1000) {
            private static final String FORMAT = "%02d:%02d:%02d";
            long millisUntilSecondUp = -1000; //CountDownTimer ticks once at its start

            @Override
            public void onTick(long millisUntilFinished) {
                // The first tick moves -1000 to 0 and shows 00:00:00; the 62nd tick reaches 61000
                // ms and shows 00:01:01.
                millisUntilSecondUp += 1000;
                tv_timer.setText(String.format(FORMAT, TimeUnit.MILLISECONDS.toHours(millisUntilSecondUp), TimeUnit.MILLISECONDS.toMinutes(millisUntilSecondUp) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilSecondUp) % 60));
                AllConstants.millisUntilSecondFinal = millisUntilSecondUp;
            }//end onTick

            @Override
            public void onFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {}
                }, 3000);
            }//end onFinish
        }.start();
    }//end StartCountUpTimer

    /**
     * Chooses a language code from the system settings: a Chinese language with zh_CN in the
     * system locale gives "00" with the sc logo, any other Chinese locale such as zh_TW gives "01"
     * with the tc logo, and every other language gives "02" with the en logo. The logo background
     * is set to match, and the two-digit code is below 10, so update_layout_lang uses it without
     * subtracting.
     */
    public String DetectLocale() {
        sDefSystemLanguage = Locale.getDefault().getLanguage();
        Log.d("Tavin check:", sDefSystemLanguage);
        current = Resources.getSystem().getConfiguration().locale;
        Log.d("Tavin check:", "Current=" + current);
        Log.d("Tavin check:", "" + current + String.valueOf(current).indexOf("zh_CN"));
        String tmp_lang_index;
        int logo_res;
        if (sDefSystemLanguage.equalsIgnoreCase("zh")) {
            // The language comes from the default Locale, while the region test reads the system
            // configuration's locale as a string, where a mainland Chinese locale prints as zh_CN.
            if (String.valueOf(current).indexOf("zh_CN") != -1) {
                tmp_lang_index = "00";
                logo_res = R.drawable.logo_v1_600x1080_sc;
            } else {
                tmp_lang_index = "01";
                logo_res = R.drawable.logo_v1_600x1080_tc;
            }
        } else {
            tmp_lang_index = "02";
            logo_res = R.drawable.logo_v1_600x1080_en;
        }
        Log.d("Tavin check:", "tmp_lang_index=" + tmp_lang_index);
        rl_logo.setBackground(getResources().getDrawable(logo_res));
        return tmp_lang_index;
    }//end DetectLocale
}//end mainactivity
