/*
 * Runs the game's menu pages. Each frame, drawFrame paints the page chosen by the static
 * screenState with OpenGL ES sprites and text: 1 main, 2 free-mode tracks, 4 car choice, 5 about,
 * 6 settings, 7 mode choice, 10 career tracks, 14 sound settings, 55 help, 88 shop. A touch goes
 * first through updateHover, which turns coordinates into hoveredItem or hoverTarget and already
 * changes the car on the car page. It then goes through onTouch, which acts on them by calling
 * changeScreen, selectTrack or the purchase and redemption dialogs, or by setting GameState and
 * GameSurfaceView.state to start the selected track. loadTextures must run before any frame,
 * because it builds the textures, named sprites and car models that drawFrame reads. Coins,
 * scores, best results, unlock counters and car ownership live in PrefsStore under string keys,
 * while Car3dSd carries the chosen mode and track between pages.
 */
package com.brivira.car3d.jhya;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sdk.online.ActivityConfig;
import com.pay.core.util.IoUtils;
import com.brivira.car3d.jhya.data.Car3dSd;
import com.brivira.car3d.jhya.engine.BaseScreen;
import com.brivira.car3d.jhya.engine.PrefsStore;
import com.brivira.car3d.jhya.engine.audio.BgmController;
import com.brivira.car3d.jhya.engine.audio.SoundPlayer;
import com.brivira.car3d.jhya.engine.font.FontFile;
import com.brivira.car3d.jhya.engine.font.TextRenderer;
import com.brivira.car3d.jhya.model.CarLoader;
import com.brivira.car3d.jhya.model.CarModel;
import com.brivira.car3d.jhya.view.GameSurfaceView;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public final class MenuScreen extends BaseScreen
{
    /**
     * Context for resources, strings and dialogs. The constructor sets it, and every onTouch call
     * replaces it with the context passed in, so static helpers use whichever context last
     * delivered a touch.
     */
    static Context appContext;
    /**
     * Set to "tech" right before updateHover starts Car3DTeachActivity from the help page.
     */
    public static String nextActivityTag;
    /**
     * Seven models filled by loadTextures and indexed by GameState.selectedCar. The car page reads
     * stats[1], stats[3] and stats[4] from them, so that page must not be drawn before loading
     * completes.
     */
    private static CarModel[] carModels;
    /**
     * Becomes true when the quit confirmation opens, so further taps on quit open no second
     * dialog; none of the methods here set it back.
     */
    static boolean exitDialogShown;
    /**
     * The same one-dialog guard for the item purchase confirmation in confirmBuyItem.
     */
    static boolean buyDialogShown;
    static AiDriver aiDriver;
    static float scrollX = 0.0f;
    static int drawCount = 0;
    public static int stateCounter = 0;
    public static int pendingState = 0;
    static boolean paused = false;
    static View.OnClickListener buyClickListener = new BuyClickHandler();
    static View.OnClickListener cancelClickListener = new CancelClickHandler();
    /**
     * Horizontal offset of the large car picture; -10 is the rest position. onTouch sets it to 800
     * or -800 when the car changes, and each car-page frame moves it 100 toward -10, clamping
     * there. From 800 it takes nine frames: 800, 700 and so on down to 0, then -10.
     */
    public static int carScrollX = -10;
    private static int selectedButon = 0;
    private static int previousState = 0;
    /**
     * Advanced by twice frameDelta every frame and wrapped at 65536, so the float stays bounded
     * instead of growing for the whole session.
     */
    static float timeAccumulator = 0.0f;
    static int mapCount = 0;
    /**
     * Filled from GameSurfaceView.gameState by the first touch that finds it null.
     */
    private static GameState gameSettings = null;
    static int loadIndex = 0;
    static int mapTotal = 0;
    /**
     * Best-result text for the selected track, rebuilt by selectTrack. It is null until
     * selectTrack first runs, and both track pages hand it to TextRenderer as it is.
     */
    private static String bestTimeText = null;
    public static int menuMode = 1;
    static int maxItems = 20;
    private static int shopItemMax = 5;
    public static int[] touchPosition = new int[2];
    /**
     * Menu entry under the last touch, -1 for none; updateHover recomputes it and changeScreen
     * clears it. Besides list slots it uses fixed codes: on the main page 3 is about, 4 help and 5
     * quit; 7 is back and 8 the shop corner; on pages 2, 4 and 10, 3 also marks the bottom-left
     * choose or shop button.
     */
    static int hoveredItem = 0;
    /**
     * Entry drawn with its "_01" highlighted sprite on the main and mode pages; unlike hoveredItem
     * it keeps its value between touches.
     */
    static int selectedItem = 0;
    static int viewWidth = 64;
    /**
     * Shop entry in focus: -1 none, 0 to 3 the four items, 100 coins. Only 0 to 3 open the
     * quantity panel.
     */
    public static int shopItem = -1;
    public static String shopItemName = "";
    /**
     * Page being shown, one of the values listed above. Change it through changeScreen, so that
     * hover state and settings labels are reset along with it.
     */
    private static int screenState = 1;
    /**
     * Gate for purchaseItem: zero or positive forwards the request to PayManager, while a negative
     * value shows a wait message instead.
     */
    public static int purchaseState = 0;
    public static String payText = "";
    /**
     * Shop display names; the first four also become shopItemLabel and go into the purchase
     * dialogs.
     */
    public static String speedBoostName = "极速飞驰";
    public static String missileName = "烈火飞弹";
    public static String doubleMissileName = "双雷飞弹";
    public static String mineName = "暗影地雷";
    public static String moneyName = "购买金币";
    static String speedBoostDesc = "瞬间提速.";
    static String missileDesc = "发射一枚飞弹,使对手减速.";
    static String doubleMissileDesc = "发射两枚飞弹,使对手减速.";
    static String mineDesc = "向后释放地雷,使对手停滞.";
    static String moneyDesc = "6元钱可购得150万金币.";
    /**
     * Coin prices per unit. The shop frame copies the focused item's price into shopUnitPrice, so
     * changing one here changes what a purchase charges.
     */
    static int speedBoostPrice = 50000;
    static int missilePrice = 60000;
    static int doubleMissilePrice = 60000;
    static int minePrice = 20000;
    static Boolean enabledFlag = true;
    /**
     * One-dialog guard shared by the not-enough-coins dialog and the car purchase dialog; while it
     * is true neither opens, and none of the methods here clear it.
     */
    public static boolean alertShowing = false;
    /**
     * Label sprite names per page, indexed [screenState][slot]. drawFrame draws up to seven slots,
     * skips empty strings and skips pages past the last row (55 and 88). updateSettingLabels
     * rewrites rows 6 and 14 to match the current settings. On pages 2 and 10, slot 3 stands for
     * the choose button and slot 4 for back.
     */
    private static String[][] menuLabels = new String[][]
    {
        new String[0],
        {"start", "free", "ui_set", "ui_quit", "ui_about", "ui_help", "ui_mall"},
        {"", "", "", "free", "back"},
        new String[0],
        {"", "", "", "", "back"},
        {"", "", "", ""},
        {"", "", "", ""},
        {"ui_standard_mode", "ui_after_the_model", "ui_survival_mode", "", "back"},
        {"", "", "", ""},
        {"", "", "", ""},
        {"", "", "", "free", "back"},
        {"", "", "", ""},
        {"", "", "", ""},
        {"", "", "", ""},
        {"", "", "", ""}
    };
    static int[] trackStars = new int[20];
    static float[] trackRatings = new float[maxItems];
    private static Texture[] trackTextures = new Texture[maxItems];

    private Texture logo4Texture;
    private Texture lockTexture;
    private Texture spBgTexture;
    public int hoverTarget;
    public int pendingCarIndex;
    private Texture trackImageTexture;
    private Texture logoTexture;
    private Texture logo2Texture;
    private Texture logo3Texture;
    /**
     * Time the current redemption request began. It is compared with timeoutMillis to choose
     * between the connection-failed and timed-out messages.
     */
    long requestStartTime;
    HttpClient httpClient;
    HttpGet httpGet;
    /**
     * Milliseconds used as both the HTTP connection timeout and the socket timeout, and as the
     * threshold for reporting a timeout.
     */
    int timeoutMillis = 8000;
    /**
     * Address that redeemCode appends the redemption query string to.
     */
    String payCodeUrl = "http://pay.example/androidpay/payCode.jsp";
    private ProgressDialog progressDialog = null;
    /**
     * Receives message 1 from changeScreen when the main page opens and the conditions checked
     * there hold.
     */
    Handler messageHandler = new MenuHandler(this);
    private String modeName = "";
    int touchStartX = 0;
    int touchStartY = 0;
    int touchEndX = 0;
    int touchEndY = 0;
    /**
     * Number of items to buy in the shop panel. It is set to 10 when an item is picked and 0 for
     * coins, then changed by the arrows and clamped to 0..50.
     */
    int shopQuantity = 10;
    boolean flagM = false;
    /**
     * Unit price and name for the focused shop item. The shop frame writes them, not the tap that
     * picks the item, so the confirm tap relies on at least one frame having been drawn since the
     * pick.
     */
    int shopUnitPrice = 0;
    String shopItemLabel = "";
    int shopTotal = 0;
    int touchCount = 0;
    /**
     * Direction flag on the car page: "sc_right" steps to the previous car and "sc_left" to the
     * next, as if the arrow had been tapped. Every car or track step resets it to empty.
     */
    private int turnCount = 0;
    private String turnState = "";
    /**
     * Preferences key that selectTrack last read the best result from.
     */
    String bestKey = null;
    /**
     * Distribution channel, read once at construction; the shop page branches on it.
     */
    int channelId;

    /**
     * Keeps the context in the static field so static helpers and dialogs can reach it.
     */
    public MenuScreen(Context context)
    {
        appContext = context;
        channelId = IoUtils.getChannelId(context);
    }

    /**
     * Maps a stored score to 0 to 3 stars by mode. Mode 0: 65000 and up is 3, 60000 to 64999 is 2,
     * above 0 is 1, otherwise 0. Mode 1 uses 60000 and 55000 as the same cut points. Mode 2 grades
     * only scores below 11000: 8000 and up is 2, above 0 is 1, otherwise 0. Any other mode gives
     * 0. Example: mode 1 with 57000 gives 2.
     */
    private static int starsForScore(int mode, int score)
    {
        // This starting value is returned only in mode 2 for scores of 11000 or more, because that
        // branch reassigns stars only below 11000.
        int stars = 3;
        // Mode 0 table. For every other mode this yields 0, and mode 1 then overwrites it.
        int result = mode == 0 ? score >= 65000 ? 3 : score >= 60000 && score < 65000 ? 2 : score <= 0 ? 0 : 1 : 0;
        if (mode == 1)
        {
            result = score >= 60000 ? 3 : score >= 55000 && score < 60000 ? 2 : score <= 0 ? 0 : 1;
        }
        if (mode == 2)
        {
            if (score < 11000)
            {
                stars = score >= 8000 && score < 11000 ? 2 : score <= 0 ? 0 : 1;
            }
        }
        else
        {
            stars = result;
        }
        return stars;
    }

    /**
     * Performs the same assignments onTouch uses to start a track: music off, GameState.mode 4
     * with the given game mode, and GameSurfaceView.state 2.
     */
    public static void startGame(int gameMode)
    {
        BgmController.stop();
        GameState.mode = 4;
        GameState.gameMode = gameMode;
        GameSurfaceView.state = 2;
    }

    // 绘制赛道缩略图、锁和星级
    private static void drawTrackScores(int tsd, int unlock, int lastTsd, int forcedMode, int openTsd)
    {
        Log.v("", "");
        // Draws a five-slot strip of track thumbnails around tsd. The current track uses its large
        // "_a" sprite and sits in slot 0 when tsd is 0, slot 1 when it is 1, slot 3 when it is 20
        // or lastTsd-1, slot 4 when it is 21 or lastTsd, and slot 2 otherwise. Neighbours use
        // small "_b" sprites. Each slot's level is its star count, or -1 when locked. Example: tsd
        // 5 shows tracks 3 to 7, with track 5 at x 283. Callers must keep every neighbour index
        // inside Car3dSd.trackScenes.
        int[] levels = new int[5];
        // Score keys use 0 for career (Car3dSd.mode 0) and 1 for any other mode, and dif repeats
        // Car3dSd.mode unchanged. A career key therefore reads score<track>_0_0_<game mode>.
        int mode = 0;
        if (Car3dSd.mode != 0)
        {
            mode = 1;
        }
        int dif = Car3dSd.mode;
        // First-track layout: the current track takes slot 0 and the next four tracks fill slots 1
        // to 4.
        if (tsd == 0)
        {
            String sdName = "sd" + Car3dSd.trackScenes[tsd + 1] + "_b";
            sprites.draw(sdName, 235, 295);
            int t1 = tsd + 1;
            // Game mode for the key. With forcedMode 0 outside free play, each track uses its own
            // Car3dSd.trackModes entry; otherwise every slot uses forcedMode. The free page passes
            // Car3dSd.currentMode, so there all five slots share the chosen mode.
            int m1 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t1] : forcedMode;
            // A missing score reads 0, which starsForScore grades as 0 stars. Example: career
            // track 1 in mode 2 reads score1_0_0_2.
            levels[1] = starsForScore(m1, PrefsStore.getInt("score" + t1 + "_" + mode + "_" + dif + "_" + m1, 0));
            // A slot is locked when its track is beyond unlock (the caller's sdunlock value) or at
            // or past the open count openTsd. Locked slots get the small lock and level -1, so no
            // stars are drawn for them.
            if (t1 > unlock || t1 >= openTsd)
            {
                sprites.draw("lock_small", 270, 329);
                levels[1] = -1;
            }
            String sdName1 = "sd" + Car3dSd.trackScenes[tsd + 2] + "_b";
            sprites.draw(sdName1, 350, 295);
            int t2 = tsd + 2;
            int m2 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t2] : forcedMode;
            levels[2] = starsForScore(m2, PrefsStore.getInt("score" + t2 + "_" + mode + "_" + dif + "_" + m2, 0));
            if (t2 > unlock || t2 >= openTsd)
            {
                sprites.draw("lock_small", 385, 329);
                levels[2] = -1;
            }
            String sdName2 = "sd" + Car3dSd.trackScenes[tsd + 3] + "_b";
            sprites.draw(sdName2, 465, 295);
            int t3 = tsd + 3;
            int m3 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t3] : forcedMode;
            levels[3] = starsForScore(m3, PrefsStore.getInt("score" + t3 + "_" + mode + "_" + dif + "_" + m3, 0));
            if (t3 > unlock || t3 >= openTsd)
            {
                sprites.draw("lock_small", 500, 329);
                levels[3] = -1;
            }
            String sdName3 = "sd" + Car3dSd.trackScenes[tsd + 4] + "_b";
            sprites.draw(sdName3, 580, 295);
            int t4 = tsd + 4;
            int m4 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t4] : forcedMode;
            levels[4] = starsForScore(m4, PrefsStore.getInt("score" + t4 + "_" + mode + "_" + dif + "_" + m4, 0));
            if (t4 > unlock || t4 >= openTsd)
            {
                sprites.draw("lock_small", 615, 329);
                levels[4] = -1;
            }
            // The "xian" sprite is drawn before the large current-track sprite, so that sprite
            // lands on top of it.
            sprites.draw("xian", -112, 210);
            String sdxName = "sd" + Car3dSd.trackScenes[tsd] + "_a";
            sprites.draw(sdxName, 50, 295);
            int m0 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[tsd] : forcedMode;
            levels[0] = starsForScore(m0, PrefsStore.getInt("score" + tsd + "_" + mode + "_" + dif + "_" + m0, 0));
            for (int i = 0; i < 5; i++)
            {
                if (levels[i] >= 0)
                {
                    sprites.draw("star_" + levels[i], i * 117 + 115, 370);
                }
            }
        }
        else if (tsd == 1)
        {
            // Second-track layout: the first track fills slot 0, the current one slot 1, and the
            // next three tracks slots 2 to 4.
            String sdName = "sd" + Car3dSd.trackScenes[tsd - 1] + "_b";
            sprites.draw(sdName, 120, 295);
            int t0 = tsd - 1;
            int m0 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t0] : forcedMode;
            levels[0] = starsForScore(m0, PrefsStore.getInt("score" + t0 + "_" + mode + "_" + dif + "_" + m0, 0));
            if (t0 > unlock || t0 >= openTsd)
            {
                sprites.draw("lock_small", 155, 329);
                levels[0] = -1;
            }
            String sdName1 = "sd" + Car3dSd.trackScenes[tsd + 1] + "_b";
            sprites.draw(sdName1, 350, 295);
            int t2 = tsd + 1;
            int m2 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t2] : forcedMode;
            levels[2] = starsForScore(m2, PrefsStore.getInt("score" + t2 + "_" + mode + "_" + dif + "_" + m2, 0));
            if (t2 > unlock || t2 >= openTsd)
            {
                sprites.draw("lock_small", 385, 329);
                levels[2] = -1;
            }
            String sdName2 = "sd" + Car3dSd.trackScenes[tsd + 2] + "_b";
            sprites.draw(sdName2, 465, 295);
            int t3 = tsd + 2;
            int m3 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t3] : forcedMode;
            levels[3] = starsForScore(m3, PrefsStore.getInt("score" + t3 + "_" + mode + "_" + dif + "_" + m3, 0));
            if (t3 > unlock || t3 >= openTsd)
            {
                sprites.draw("lock_small", 500, 329);
                levels[3] = -1;
            }
            String sdName3 = "sd" + Car3dSd.trackScenes[tsd + 3] + "_b";
            sprites.draw(sdName3, 580, 295);
            int t4 = tsd + 3;
            int m4 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t4] : forcedMode;
            levels[4] = starsForScore(m4, PrefsStore.getInt("score" + t4 + "_" + mode + "_" + dif + "_" + m4, 0));
            if (t4 > unlock || t4 >= openTsd)
            {
                sprites.draw("lock_small", 615, 329);
                levels[4] = -1;
            }
            sprites.draw("xian", -112, 210);
            String sdxName = "sd" + Car3dSd.trackScenes[tsd] + "_a";
            sprites.draw(sdxName, 168, 295);
            int m1 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[tsd] : forcedMode;
            levels[1] = starsForScore(m1, PrefsStore.getInt("score" + tsd + "_" + mode + "_" + dif + "_" + m1, 0));
            if (tsd > unlock || tsd >= openTsd)
            {
                sprites.draw("lock_small", 270, 329);
                levels[1] = -1;
            }
            for (int i = 0; i < 5; i++)
            {
                if (levels[i] >= 0)
                {
                    sprites.draw("star_" + levels[i], i * 117 + 115, 370);
                }
            }
        }
        else if (tsd == 20 || tsd == lastTsd - 1)
        {
            // Current track in slot 3, with three tracks before it and one after. The literal 20
            // is the career list's second-to-last index. lastTsd-1 covers the free list, which
            // passes 7 as lastTsd, so free track 6 lands here.
            String sdName = "sd" + Car3dSd.trackScenes[tsd - 3] + "_b";
            sprites.draw(sdName, 120, 295);
            int t0 = tsd - 3;
            int m0 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t0] : forcedMode;
            levels[0] = starsForScore(m0, PrefsStore.getInt("score" + t0 + "_" + mode + "_" + dif + "_" + m0, 0));
            if (t0 > unlock || t0 >= openTsd)
            {
                sprites.draw("lock_small", 155, 329);
                levels[0] = -1;
            }
            String sdName1 = "sd" + Car3dSd.trackScenes[tsd - 2] + "_b";
            sprites.draw(sdName1, 235, 295);
            int t1 = tsd - 2;
            int m1 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t1] : forcedMode;
            levels[1] = starsForScore(m1, PrefsStore.getInt("score" + t1 + "_" + mode + "_" + dif + "_" + m1, 0));
            if (t1 > unlock || t1 >= openTsd)
            {
                sprites.draw("lock_small", 270, 329);
                levels[1] = -1;
            }
            String sdName2 = "sd" + Car3dSd.trackScenes[tsd - 1] + "_b";
            sprites.draw(sdName2, 350, 295);
            int t2 = tsd - 1;
            int m2 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t2] : forcedMode;
            levels[2] = starsForScore(m2, PrefsStore.getInt("score" + t2 + "_" + mode + "_" + dif + "_" + m2, 0));
            if (t2 > unlock || t2 >= openTsd)
            {
                sprites.draw("lock_small", 385, 329);
                levels[2] = -1;
            }
            String sdName3 = "sd" + Car3dSd.trackScenes[tsd + 1] + "_b";
            sprites.draw(sdName3, 580, 295);
            int t4 = tsd + 1;
            int m4 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t4] : forcedMode;
            levels[4] = starsForScore(m4, PrefsStore.getInt("score" + t4 + "_" + mode + "_" + dif + "_" + m4, 0));
            if (t4 > unlock || t4 >= openTsd)
            {
                sprites.draw("lock_small", 615, 329);
                levels[4] = -1;
            }
            sprites.draw("xian", -112, 210);
            String sdxName = "sd" + Car3dSd.trackScenes[tsd] + "_a";
            sprites.draw(sdxName, 398, 295);
            int m3 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[tsd] : forcedMode;
            levels[3] = starsForScore(m3, PrefsStore.getInt("score" + tsd + "_" + mode + "_" + dif + "_" + m3, 0));
            if (tsd > unlock || tsd >= openTsd)
            {
                sprites.draw("lock_small", 500, 329);
                levels[3] = -1;
            }
            for (int i = 0; i < 5; i++)
            {
                if (levels[i] >= 0)
                {
                    sprites.draw("star_" + levels[i], i * 117 + 115, 370);
                }
            }
        }
        else if (tsd == 21 || tsd == lastTsd)
        {
            // Current track in the last slot with the four tracks before it. 21 is the last career
            // index and lastTsd the last free index.
            String sdName = "sd" + Car3dSd.trackScenes[tsd - 4] + "_b";
            sprites.draw(sdName, 120, 295);
            int t0 = tsd - 4;
            int m0 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t0] : forcedMode;
            levels[0] = starsForScore(m0, PrefsStore.getInt("score" + t0 + "_" + mode + "_" + dif + "_" + m0, 0));
            if (t0 > unlock || t0 >= openTsd)
            {
                sprites.draw("lock_small", 155, 329);
                levels[0] = -1;
            }
            String sdName1 = "sd" + Car3dSd.trackScenes[tsd - 3] + "_b";
            sprites.draw(sdName1, 235, 295);
            int t1 = tsd - 3;
            int m1 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t1] : forcedMode;
            levels[1] = starsForScore(m1, PrefsStore.getInt("score" + t1 + "_" + mode + "_" + dif + "_" + m1, 0));
            if (t1 > unlock || t1 >= openTsd)
            {
                sprites.draw("lock_small", 270, 329);
                levels[1] = -1;
            }
            String sdName2 = "sd" + Car3dSd.trackScenes[tsd - 2] + "_b";
            sprites.draw(sdName2, 350, 295);
            int t2 = tsd - 2;
            int m2 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t2] : forcedMode;
            levels[2] = starsForScore(m2, PrefsStore.getInt("score" + t2 + "_" + mode + "_" + dif + "_" + m2, 0));
            if (t2 > unlock || t2 >= openTsd)
            {
                sprites.draw("lock_small", 385, 329);
                levels[2] = -1;
            }
            String sdName3 = "sd" + Car3dSd.trackScenes[tsd - 1] + "_b";
            sprites.draw(sdName3, 465, 295);
            int t3 = tsd - 1;
            int m3 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t3] : forcedMode;
            levels[3] = starsForScore(m3, PrefsStore.getInt("score" + t3 + "_" + mode + "_" + dif + "_" + m3, 0));
            if (t3 > unlock || t3 >= openTsd)
            {
                sprites.draw("lock_small", 500, 329);
                levels[3] = -1;
            }
            sprites.draw("xian", -112, 210);
            String sdxName = "sd" + Car3dSd.trackScenes[tsd] + "_a";
            sprites.draw(sdxName, 513, 295);
            int m4 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[tsd] : forcedMode;
            levels[4] = starsForScore(m4, PrefsStore.getInt("score" + tsd + "_" + mode + "_" + dif + "_" + m4, 0));
            if (tsd > unlock || tsd >= openTsd)
            {
                sprites.draw("lock_small", 615, 329);
                levels[4] = -1;
            }
            for (int i = 0; i < 5; i++)
            {
                if (levels[i] >= 0)
                {
                    sprites.draw("star_" + levels[i], i * 117 + 115, 370);
                }
            }
        }
        else
        {
            // General case: two tracks on each side, with the current one in the middle slot.
            String sdName = "sd" + Car3dSd.trackScenes[tsd - 2] + "_b";
            sprites.draw(sdName, 120, 295);
            int t0 = tsd - 2;
            int m0 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t0] : forcedMode;
            levels[0] = starsForScore(m0, PrefsStore.getInt("score" + t0 + "_" + mode + "_" + dif + "_" + m0, 0));
            if (t0 > unlock || t0 >= openTsd)
            {
                sprites.draw("lock_small", 155, 329);
                levels[0] = -1;
            }
            String sdName1 = "sd" + Car3dSd.trackScenes[tsd - 1] + "_b";
            sprites.draw(sdName1, 235, 295);
            int t1 = tsd - 1;
            int m1 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t1] : forcedMode;
            levels[1] = starsForScore(m1, PrefsStore.getInt("score" + t1 + "_" + mode + "_" + dif + "_" + m1, 0));
            if (t1 > unlock || t1 >= openTsd)
            {
                sprites.draw("lock_small", 270, 329);
                levels[1] = -1;
            }
            String sdName2 = "sd" + Car3dSd.trackScenes[tsd + 1] + "_b";
            sprites.draw(sdName2, 465, 295);
            int t3 = tsd + 1;
            int m3 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t3] : forcedMode;
            levels[3] = starsForScore(m3, PrefsStore.getInt("score" + t3 + "_" + mode + "_" + dif + "_" + m3, 0));
            if (t3 > unlock || t3 >= openTsd)
            {
                sprites.draw("lock_small", 500, 329);
                levels[3] = -1;
            }
            String sdName3 = "sd" + Car3dSd.trackScenes[tsd + 2] + "_b";
            sprites.draw(sdName3, 580, 295);
            int t4 = tsd + 2;
            int m4 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[t4] : forcedMode;
            levels[4] = starsForScore(m4, PrefsStore.getInt("score" + t4 + "_" + mode + "_" + dif + "_" + m4, 0));
            if (t4 > unlock || t4 >= openTsd)
            {
                sprites.draw("lock_small", 615, 329);
                levels[4] = -1;
            }
            sprites.draw("xian", -112, 210);
            String sdxName = "sd" + Car3dSd.trackScenes[tsd] + "_a";
            sprites.draw(sdxName, 283, 295);
            int m2 = forcedMode == 0 && Car3dSd.mode != 1 ? Car3dSd.trackModes[tsd] : forcedMode;
            levels[2] = starsForScore(m2, PrefsStore.getInt("score" + tsd + "_" + mode + "_" + dif + "_" + m2, 0));
            if (tsd > unlock || tsd >= openTsd)
            {
                sprites.draw("lock_small", 385, 329);
                levels[2] = -1;
            }
        }
        // Star sprites star_0 to star_3 go at a 117-pixel step starting at x 115; slots left at -1
        // get none.
        for (int j = 0; j < 5; j++)
        {
            int h = levels[j];
            if (h >= 0)
            {
                sprites.draw("star_" + h, j * 117 + 115, 370);
            }
        }
    }

    /**
     * Draws n one digit sprite at a time, each named prefix plus the digit, 14 pixels apart;
     * negatives show as 0. Example: 1500 with prefix "m" at x 430 draws m1, m5, m0 and m0 at 430,
     * 444, 458 and 472. Each prefix therefore needs sprites for all ten digits.
     */
    static void drawNumber(int n, int x, int y, String prefix)
    {
        char[] digits = ("" + (n < 0 ? 0 : n)).toCharArray();
        for (int i = 0; i < digits.length; i++)
        {
            sprites.draw(prefix + digits[i], i * 14 + x, y);
        }
    }

    /**
     * Builds a message with the player's coins and the price, then shows a non-cancelable dialog.
     * Its positive button hands the item name, state tag, price and coins to BuyMoneyListener. The
     * callers here pass "shop" or "startgame" as the tag.
     */
    private static void showNotEnoughMoneyDialog(Context context, int money, int price, String itemName, String state)
    {
        String message = "抱歉,您目前拥有[" + money + "]金币,\n此道具需要" + price + "金币,金币不足暂时无法使用该道具\n您可点击“购买金币”按钮进行二次确认购买,成功购买后即可使用该道具！";
        // Keeps a second copy of the dialog from opening while one is up.
        if (!alertShowing)
        {
            alertShowing = true;
            new AlertDialog.Builder(context).setTitle("金币不足").setMessage(message)
                    .setNegativeButton("继续游戏", new NoMoneyContinueListener())
                    .setPositiveButton("购买金币", new BuyMoneyListener(context, itemName, state, price, money))
                    .setOnKeyListener(new NoMoneyKeyListener()).setCancelable(false).show();
        }
    }

    /**
     * Forwards the request to PayManager whenever purchaseState is zero or positive, since both of
     * those branches make the same call. Only a negative state shows the wait dialog instead.
     */
    public static void purchaseItem(Context context, int shopItem, String itemName, int itemPrice, int itemQuantity)
    {
        if (purchaseState == 0)
        {
            PayManager.instance.requestPay(shopItem, itemName, itemPrice, itemQuantity);
        }
        else if (purchaseState > 0)
        {
            PayManager.instance.requestPay(shopItem, itemName, itemPrice, itemQuantity);
        }
        else
        {
            showMessageDialog(context, "请等待购买成功.");
        }
    }

    /**
     * Checks the price against stored coins. Too few coins shows the not-enough-coins dialog.
     * Otherwise a confirmation dialog states the quantity, item and total, and
     * BuyItemConfirmListener receives the price, item, quantity and context. The state tag is used
     * only on the not-enough path.
     */
    public static void confirmBuyItem(Context context, int price, String itemName, int shopItem, int quantity, String state)
    {
        // A missing coin entry reads -1, so even a zero price takes the not-enough path.
        int money = PrefsStore.getInt("money", -1);
        if (money < price)
        {
            showNotEnoughMoneyDialog(context, money, price, itemName, state);
        }
        else if (!buyDialogShown)
        {
            buyDialogShown = true;
            String message = "购买" + quantity + "个" + itemName + "需要" + price + "金币";
            new AlertDialog.Builder(context).setTitle("购买道具").setMessage(message)
                    .setNegativeButton("返回", new BuyItemCancelListener())
                    .setPositiveButton("确定购买", new BuyItemConfirmListener(price, shopItem, quantity, context)).setCancelable(false)
                    .show();
        }
    }

    /**
     * Plain non-cancelable notice with one OK button.
     */
    public static void showMessageDialog(Context context, String message)
    {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", new MessageOkListener()).setCancelable(false).show();
    }

    /**
     * Uses reflection to set the private mShowing field, declared on the superclass of the
     * dialog's class, to true; redeemCode calls it only after a successful redemption. If the
     * field is missing or access is refused, the exception is printed and nothing changes.
     */
    private static void forceDialogShowing(DialogInterface di)
    {
        try
        {
            Field showingField = di.getClass().getSuperclass().getDeclaredField("mShowing");
            showingField.setAccessible(true);
            showingField.set(di, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 向服务器校验兑换码并发放奖励
    static void redeemCode(MenuScreen screen, String code, Context context, DialogInterface dialog)
    {
        // Sends the code to the redemption server on the calling thread and applies the reward. A
        // fresh HttpClient is made per call and shut down in the finally block, with timeoutMillis
        // as both timeouts. The reply is read as JSON with a "paycode" array: index 0 is the
        // reward name, 1 the amount as a string, 2 is read and ignored, and 3 the reward type. An
        // empty array produces no message at all.
        screen.httpClient = new DefaultHttpClient();
        screen.httpClient.getParams().setParameter("http.connection.timeout", screen.timeoutMillis);
        screen.httpClient.getParams().setParameter("http.socket.timeout", screen.timeoutMillis);
        // Start time for the elapsed-time checks in the catch and finally blocks.
        screen.requestStartTime = System.currentTimeMillis();
        try
        {
            // Only the code is URL-encoded; appid and gameid come from LogActivity and are
            // appended as they are.
            screen.httpGet = new HttpGet(screen.payCodeUrl + "?appid=" + LogActivity.appId + "&gameid=" + LogActivity.gameId
                    + "&paycode=" + URLEncoder.encode(code, "UTF-8") + "&gamename=car3d");
            HttpEntity entity = screen.httpClient.execute(screen.httpGet).getEntity();
            // A reply without an entity skips all reward handling, and only the finally checks
            // run.
            if (entity != null)
            {
                String body = EntityUtils.toString(entity);
                try
                {
                    // Parsing or indexing errors, including a non-numeric amount, land in the
                    // inner catch and show the generic error message.
                    JSONArray jsonArray = new JSONObject(body).getJSONArray("paycode");
                    if (jsonArray.length() > 0)
                    {
                        String rewardName = jsonArray.getString(0);
                        int amount = Integer.parseInt(jsonArray.getString(1));
                        jsonArray.getString(2);
                        String rewardType = jsonArray.getString(3);
                        // "cash" adds the amount to stored coins. "game_jh" and "game_jh_cash"
                        // also add the amount, set both unlocked-track counters to 1000 in
                        // preferences and in Car3dSd, and call PayManager.onActivated; they differ
                        // only in their message. 1000 is past every track index, so the open-count
                        // lock no longer applies to any track. Any other type is reported as an
                        // invalid code.
                        if (rewardType.equals("cash"))
                        {
                            PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + amount);
                            forceDialogShowing(dialog);
                            Toast.makeText(context, "恭喜您,您已成功兑换" + amount + "金币", Toast.LENGTH_SHORT).show();
                        }
                        else if (rewardType.equals("game_jh"))
                        {
                            PrefsStore.putInt("unlockedtracks", 1000);
                            PrefsStore.putInt("unlockedsolotracks", 1000);
                            Car3dSd.unlockedTracks = 1000;
                            Car3dSd.unlockedSoloTracks = 1000;
                            PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + amount);
                            forceDialogShowing(dialog);
                            PayManager.instance.onActivated();
                            Toast.makeText(context, "恭喜您,您已成功兑换" + rewardName, Toast.LENGTH_SHORT).show();
                        }
                        else if (rewardType.equals("game_jh_cash"))
                        {
                            PrefsStore.putInt("unlockedtracks", 1000);
                            PrefsStore.putInt("unlockedsolotracks", 1000);
                            Car3dSd.unlockedTracks = 1000;
                            Car3dSd.unlockedSoloTracks = 1000;
                            PrefsStore.putInt("money", PrefsStore.getInt("money", -1) + amount);
                            PayManager.instance.onActivated();
                            Toast.makeText(context, "恭喜您,您已成功兑换全部赛道解锁道具.", Toast.LENGTH_SHORT).show();
                            forceDialogShowing(dialog);
                        }
                        else
                        {
                            Toast.makeText(context, "兑换码无效,请重新输入兑换码.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                catch (Exception e)
                {
                    Toast.makeText(context, "兑换访问出错,请稍候再试或与客服联系.", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            // A failure before the timeout reports a connection problem. A failure at or after the
            // timeout is left to the finally block, so only the timeout message shows. Example:
            // failing after 2000 ms shows the first message; failing after 9000 ms shows only the
            // second.
            if (System.currentTimeMillis() - screen.requestStartTime < screen.timeoutMillis)
            {
                Toast.makeText(context, "连接兑换服务器失败,请检查您的网络或稍候再试.", Toast.LENGTH_SHORT).show();
            }
            e.printStackTrace();
            return;
        }
        finally
        {
            // Runs on every path, including after the return above, so a slow but successful
            // request also gets the timeout message.
            if (System.currentTimeMillis() - screen.requestStartTime >= screen.timeoutMillis)
            {
                Toast.makeText(context, " 连接服务器超时,请检查您的网络或稍候再试.", Toast.LENGTH_SHORT).show();
            }
            // Releases the connections of this call's own client.
            screen.httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Like drawNumber, but for any string and with a 12-pixel step. The car page uses it for times
     * such as "6.9", which needs the "6", "." and "9" sprites.
     */
    static void drawText(String s, int x, int y, String prefix)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            sprites.draw(prefix + chars[i], i * 12 + x, y);
        }
    }

    /**
     * Any failure getting the connectivity service or its network info is treated as offline.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            return network != null && network.isConnected();
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public static int getScreenState()
    {
        return screenState;
    }

    /**
     * Stops the current background track and restarts the menu track only when
     * Car3DActivity.resumed is set. It then clears GameState.active and releases GameState.current
     * if there is one.
     */
    public static void stopBackgroundMusic()
    {
        BgmController.stop();
        if (Car3DActivity.resumed)
        {
            BgmController.play("car3d_music.mp3");
        }
        GameState.active = false;
        if (GameState.current != null)
        {
            GameState.current.release();
        }
    }

    /**
     * Rewrites the label rows for the settings page (6) and the sound page (14) from the live
     * settings, so each entry shows its current state. Every value written here must have a
     * description in drawFrame's map, or the lookup there returns null and the frame throws. It is
     * called on entering either page and after every toggle.
     */
    private static void updateSettingLabels()
    {
        // Slot 0 of the settings page always opens the sound page, so its label is fixed.
        menuLabels[6][0] = "ui_sound";
        if (GameState.controlMode == 0)
        {
            menuLabels[6][2] = "ui_gravity_induction";
        }
        else if (GameState.controlMode == 1)
        {
            menuLabels[6][2] = "ui_touch";
        }
        else
        {
            menuLabels[6][2] = "ui_keyboard";
        }
        if (GameState.cockpitView)
        {
            menuLabels[6][1] = "ui_view_front";
        }
        else
        {
            menuLabels[6][1] = "ui_view_behind";
        }
        if (SoundPlayer.isMuted())
        {
            menuLabels[14][0] = "ui_sound_close";
        }
        else
        {
            menuLabels[14][0] = "ui_sound_open";
        }
        if (BgmController.enabled)
        {
            menuLabels[14][1] = "ui_music_open";
        }
        else
        {
            menuLabels[14][1] = "ui_music_close";
        }
        if (PrefsStore.vibrate)
        {
            menuLabels[14][2] = "ui_vibration_open";
        }
        else
        {
            menuLabels[14][2] = "ui_vibration_close";
        }
        // lowEnd chooses the display-quality label, and slot 3 of the settings page toggles it.
        if (lowEnd)
        {
            menuLabels[6][3] = "ui_display_general";
        }
        else
        {
            menuLabels[6][3] = "ui_display_best";
        }
    }

    /**
     * Coin icon plus the stored coin count; a missing count reads -1, which drawNumber shows as 0.
     */
    private static void drawMoney()
    {
        sprites.draw("money02", 300, 415);
        drawNumber(PrefsStore.getInt("money", -1), 430, 433, "m");
    }

    /**
     * Back navigation. The main page only saves preferences, and the free track list goes back to
     * car choice. Car choice goes to mode choice in free play, or to the career list in career,
     * and the sound page returns to settings. Every other page returns to the main page. From car
     * choice with Car3dSd.mode neither 0 nor 1, nothing changes.
     */
    public final void goBack()
    {
        // Leaving settings with keyboard control (mode 2) first shows the key-binding dialog;
        // navigation still continues below.
        if (screenState == 6 && GameState.controlMode == 2)
        {
            new AlertDialog.Builder(appContext)
                    .setMessage("控制模式更改为键盘:\n\n左: Q, A, 或 <-\n右: P, W, Z 或 ->\n释放道具: 回车 或 空格")
                    .setTitle("提示").show();
        }
        if (screenState == 1)
        {
            PrefsStore.save();
        }
        else if (screenState == 2)
        {
            changeScreen(4);
        }
        else if (screenState == 4)
        {
            Log.w("Car3dSd.mode", "" + Car3dSd.mode);
            if (Car3dSd.mode == 1)
            {
                changeScreen(7);
            }
            else if (Car3dSd.mode == 0)
            {
                changeScreen(10);
            }
        }
        else if (screenState == 2)
        {
            changeScreen(4);
        }
        else if (screenState != 7 && screenState != 5 && screenState == 14)
        {
            changeScreen(6);
        }
        else
        {
            changeScreen(1);
        }
    }

    /**
     * Turns touch coordinates into hoveredItem, selectedItem or hoverTarget for the current page.
     * The tests are independent ifs, so a later match overrides an earlier one. hoverTarget is
     * only ever set here, never cleared; onTouch resets it after use. On the help page and the car
     * page this method already acts, launching the tutorial or changing GameState.selectedCar.
     */
    public final void updateHover(float x, float y, Context context)
    {
        // Cleared first, so a touch outside every region leaves no item selected.
        hoveredItem = -1;
        // Main-page right-hand column. The four rows map to items 0, 1, 2 and quit (5). Quit's
        // highlight index is 3 because slot 3 of the main label row holds the quit sprite.
        if (screenState == 1 && x < 800 && x > 570)
        {
            if (y > 110 && y < 160)
            {
                hoveredItem = 0;
                selectedItem = 0;
            }
            if (y > 180 && y < 250)
            {
                hoveredItem = 1;
                selectedItem = 1;
            }
            if (y > 260 && y < 330)
            {
                hoveredItem = 2;
                selectedItem = 2;
            }
            if (y > 350 && y < 420)
            {
                hoveredItem = 5;
                selectedItem = 3;
            }
        }
        if (screenState == 1 && x < 340 && x > 220 && y > 410)
        {
            hoveredItem = 3;
        }
        if (screenState == 1 && x < 480 && x > 370 && y > 410)
        {
            hoveredItem = 4;
        }
        // Bottom-left shop corner, tested on every page, though onTouch acts on item 8 only from
        // the main page.
        if (x < 160 && y > 320 && y < 450)
        {
            hoveredItem = 8;
        }
        // Bottom-left choose or shop button on the track lists and the car page.
        if ((screenState == 10 || screenState == 4 || screenState == 2) && x < 210 && x > 10 && y > 400)
        {
            hoveredItem = 3;
        }
        // Bottom-right back button. Pages 55 and 88 are included because they draw their own back
        // sprite.
        if ((screenState == 10 || screenState == 4 || screenState == 5 || screenState == 6 || screenState == 7
                || screenState == 14 || screenState == 2 || screenState == 55 || screenState == 88)
                && x < 790 && x > 640 && y > 420)
        {
            hoveredItem = 7;
        }
        // Mode page: three columns pick the standard, chase or survival card (0, 1, 2) and also
        // set the highlighted slot.
        if (screenState == 7 && x < 290 && y > 0 && y < 390)
        {
            hoveredItem = 0;
            selectedItem = 0;
            modeName = "标准模式";
        }
        if (screenState == 7 && x < 520 && x > 295 && y > 0 && y < 390)
        {
            hoveredItem = 1;
            selectedItem = 1;
            modeName = "追赶模式";
        }
        if (screenState == 7 && x > 525 && y > 0 && y < 390)
        {
            hoveredItem = 2;
            selectedItem = 2;
            modeName = "生存模式";
        }
        // Settings rows 0 to 3 (sound page, view, control, quality); the sound page reuses the
        // first three bands.
        if (screenState == 6 && x < 360 && x > 70)
        {
            if (y > 110 && y < 180)
            {
                hoveredItem = 0;
            }
            if (y > 200 && y < 260)
            {
                hoveredItem = 1;
            }
            if (y > 270 && y < 320)
            {
                hoveredItem = 2;
            }
            if (y > 350 && y < 410)
            {
                hoveredItem = 3;
            }
        }
        if (screenState == 14 && x < 360 && x > 70)
        {
            if (y > 110 && y < 180)
            {
                hoveredItem = 0;
            }
            if (y > 200 && y < 260)
            {
                hoveredItem = 1;
            }
            if (y > 270 && y < 320)
            {
                hoveredItem = 2;
            }
        }
        // The tutorial starts straight from hover, without waiting for onTouch.
        if (screenState == 55 && x < 290 && x > 100 && y > 420)
        {
            Intent intent = new Intent();
            intent.setClass(context, Car3DTeachActivity.class);
            nextActivityTag = "tech";
            context.startActivity(intent);
        }
        // On the track lists, the five thumbnail columns become hoverTarget 1 to 5, which onTouch
        // converts into a track index relative to the current track.
        if ((screenState == 10 || screenState == 2) && x < 228 && x > 128 && y > 300 && y < 400)
        {
            this.hoverTarget = 1;
        }
        if ((screenState == 10 || screenState == 2) && x < 329 && x > 260 && y > 300 && y < 400)
        {
            this.hoverTarget = 2;
        }
        if ((screenState == 10 || screenState == 2) && x < 470 && x > 380 && y > 300 && y < 400)
        {
            this.hoverTarget = 3;
        }
        if ((screenState == 10 || screenState == 2) && x < 580 && x > 480 && y > 300 && y < 400)
        {
            this.hoverTarget = 4;
        }
        if ((screenState == 10 || screenState == 2) && x < 690 && x > 610 && y > 300 && y < 400)
        {
            this.hoverTarget = 5;
        }
        // Car-page thumbnails: each column writes GameState.selectedCar directly and sets
        // hoverTarget to that car plus one. Which car a column means depends on the current car's
        // group (0-2, 3, or 4-6). Example: with car 3 selected, the second column picks car 2.
        if (screenState == 4 && x < 220 && x > 120 && y > 20 && y < 129)
        {
            if (GameState.selectedCar == 0 || GameState.selectedCar == 1 || GameState.selectedCar == 2)
            {
                GameState.selectedCar = 0;
                this.hoverTarget = 1;
            }
            else if (GameState.selectedCar == 3)
            {
                this.hoverTarget = 2;
                GameState.selectedCar = 1;
            }
            else if (GameState.selectedCar == 4)
            {
                this.hoverTarget = 3;
                GameState.selectedCar = 2;
            }
            else if (GameState.selectedCar == 5 || GameState.selectedCar == 6)
            {
                this.hoverTarget = 4;
                GameState.selectedCar = 3;
            }
        }
        else if (screenState == 4 && x < 320 && x > 240 && y > 20 && y < 129)
        {
            if (GameState.selectedCar == 0 || GameState.selectedCar == 1 || GameState.selectedCar == 2)
            {
                GameState.selectedCar = 1;
                this.hoverTarget = 2;
            }
            else if (GameState.selectedCar == 3)
            {
                this.hoverTarget = 3;
                GameState.selectedCar = 2;
            }
            else if (GameState.selectedCar == 4)
            {
                this.hoverTarget = 4;
                GameState.selectedCar = 3;
            }
            else if (GameState.selectedCar == 5 || GameState.selectedCar == 6)
            {
                this.hoverTarget = 5;
                GameState.selectedCar = 4;
            }
        }
        else if (screenState == 4 && x < 440 && x > 360 && y > 20 && y < 129)
        {
            if (GameState.selectedCar == 0 || GameState.selectedCar == 1 || GameState.selectedCar == 2)
            {
                GameState.selectedCar = 2;
                this.hoverTarget = 3;
            }
            else if (GameState.selectedCar == 3)
            {
                this.hoverTarget = 4;
                GameState.selectedCar = 3;
            }
            else if (GameState.selectedCar == 4 || GameState.selectedCar == 5 || GameState.selectedCar == 6)
            {
                this.hoverTarget = 5;
                GameState.selectedCar = 4;
            }
        }
        else if (screenState == 4 && x < 570 && x > 470 && y > 20 && y < 129)
        {
            if (GameState.selectedCar == 0 || GameState.selectedCar == 1 || GameState.selectedCar == 2)
            {
                GameState.selectedCar = 3;
                this.hoverTarget = 4;
            }
            else if (GameState.selectedCar == 3)
            {
                this.hoverTarget = 5;
                GameState.selectedCar = 4;
            }
            else if (GameState.selectedCar == 4 || GameState.selectedCar == 5 || GameState.selectedCar == 6)
            {
                this.hoverTarget = 6;
                GameState.selectedCar = 5;
            }
        }
        else if (screenState == 4 && x < 690 && x > 600 && y > 20 && y < 129)
        {
            if (GameState.selectedCar == 0 || GameState.selectedCar == 1 || GameState.selectedCar == 2)
            {
                GameState.selectedCar = 4;
                this.hoverTarget = 5;
            }
            else if (GameState.selectedCar == 3)
            {
                this.hoverTarget = 6;
                GameState.selectedCar = 5;
            }
            else if (GameState.selectedCar == 4 || GameState.selectedCar == 5 || GameState.selectedCar == 6)
            {
                this.hoverTarget = 7;
                GameState.selectedCar = 6;
            }
        }
    }

    /**
     * Per-frame render. It reloads the track preview when marked, runs update, advances the timer
     * and clears the screen. It then picks the page background, draws the label slots from
     * menuLabels, and finally draws the page-specific content. All drawing goes through sprites
     * and TextRenderer by name, so every sprite name built here must be registered in
     * loadTextures.
     */
    @Override
    public final void drawFrame(GL10 gl)
    {
        // textureIds[0] of -1 marks the preview as needing a load. loadTextures sets that mark, so
        // the first frame loads the career track's image, looked up through trackScenes.
        if (trackImageTexture.textureIds[0] == -1)
        {
            trackImageTexture.textureIds[0] = BaseScreen.loadTexture(Car3dSd.trackImages[Car3dSd.trackScenes[Car3dSd.careerTrack]]);
        }
        currentGl = gl;
        viewWidth = 320;
        update();
        timeAccumulator = timeAccumulator + 2.0f * frameDelta;
        timeAccumulator = timeAccumulator % 65536.0f;
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        setupView(gl);
        //背景切换
        if (screenState == 1)
        {
            logoTexture.draw(gl, 0, 0);
        }
        else if (screenState == 55 || screenState == 88 || screenState == 6 || screenState == 7 || screenState == 5 || screenState == 14)
        {
            logo2Texture.draw(gl, 0, 0);
        }
        else if (screenState == 4)
        {
            logo4Texture.draw(gl, 0, 0);
        }
        else
        {
            logo3Texture.draw(gl, 0, 0);
        }

        // Up to seven label slots per page. A slot's default y is 160 plus 80 per slot, and the
        // hovered slot is passed to the text renderer with selected set to 1.
        for (int i = 0; i < 7; i++)
        {
            // Pages 55 and 88 lie beyond menuLabels' 15 rows, and short rows have fewer slots, so
            // both cases are skipped rather than indexed.
            if (screenState >= menuLabels.length || i >= menuLabels[screenState].length)
            {
                continue;
            }
            if (menuLabels[screenState][i] == null)
            {
                continue;
            }
            String menuLabel = menuLabels[screenState][i];
            if (menuLabel.equals(""))
            {
                continue;
            }
            int y = 160 + i * 80;
            int selected = 0;
            if (hoveredItem == i)
            {
                selected = 1;
            }
            if (screenState == 1)
            {
                //主界面
                if (i == 6)
                {
                    sprites.draw("ui_mall", 2, 320);
                }
                else if (i == 4)
                {
                    sprites.draw("ui_about", 150, 388);
                }
                else if (i == 5)
                {
                    //游戏帮助
                    sprites.draw("ui_help", 300, 388);
                }
                else
                {
                    // Slots 0 to 3 draw on the right at y 70, 150, 230 and 310; the selectedItem
                    // slot uses its "_01" variant.
                    if (selectedItem == i)
                    {
                        menuLabel = menuLabel + "_01";
                    }
                    sprites.draw(menuLabel, 420, y - 90);
                }
            }
            else if (screenState == 6 || screenState == 14)
            {
                // The description map is rebuilt for every slot of every frame, and each label
                // updateSettingLabels can write must be a key here.
                Map<String, String[]> descriptions = new HashMap<String, String[]>();
                descriptions.put("ui_sound", new String[]{"声音与振动的相关设置"});
                descriptions.put("ui_view_front", new String[]{"调整游戏中的的视角在前方"});
                descriptions.put("ui_view_behind", new String[]{"调整游戏中的的视角在后方"});
                descriptions.put("ui_gravity_induction", new String[]{"通过左右晃动手机来控制赛车方向"});
                descriptions.put("ui_keyboard", new String[]{"通过键盘按键来控制赛车方向 "});
                descriptions.put("ui_touch", new String[]{"通过点击左右屏幕位置 来控制赛车方向"});
                descriptions.put("ui_display_general", new String[]{"设置图像质量为低，提高游戏运行性能"});
                descriptions.put("ui_display_best", new String[]{"设置图像质量为高，达到最佳体验效果"});
                descriptions.put("ui_sound_close", new String[]{"设置游戏声音[关]"});
                descriptions.put("ui_sound_open", new String[]{"设置游戏声音[开]"});
                descriptions.put("ui_music_close", new String[]{"设置游戏背景音乐[关]"});
                descriptions.put("ui_music_open", new String[]{"设置游戏背景音乐[开]"});
                descriptions.put("ui_vibration_close", new String[]{"设置游戏振动[关]"});
                descriptions.put("ui_vibration_open", new String[]{"设置游戏振动[开]"});
                sprites.draw(menuLabel, -19, y - 80);
                sprites.draw("ui_set_logo", 350, 20);
                String desc = descriptions.get(menuLabel)[0];
                TextRenderer.drawText(gl, desc, 370, y - 40, 22, selected);
                // Slot 0 is filled on both settings pages once updateSettingLabels has run, so the
                // back sprite draws once per frame.
                if (i == 0)
                {
                    sprites.draw("back", 580, 410);
                }
            }
            else if (screenState == 7)
            {
                if (i == 4)
                {
                    sprites.draw("back", 580, 410);
                }
                else
                {
                    if (selectedItem == i)
                    {
                        menuLabel = menuLabel + "_01";
                    }
                    // Mode cards sit 266 pixels apart starting at x -123, which gives -123, 143
                    // and 409.
                    sprites.draw(menuLabel, i * 266 - 123, -20);
                }
            }
            else if (screenState == 10 || screenState == 2)
            {
                // On the track lists, slot 3 is the choose button and slot 4 is back; their other
                // slots are empty.
                if (i == 3)
                {
                    sprites.draw("ui_choose", -10, 410);
                }
                else if (i == 4)
                {
                    sprites.draw("back", 580, 410);
                }
                else
                {
                    TextRenderer.drawText(gl, menuLabel, 570, y, 32, selected);
                }
            }
            else
            {
                // Any other page with a non-empty label, such as page 4's back entry, draws it as
                // text at x 570.
                TextRenderer.drawText(gl, menuLabel, 570, y, 32, selected);
            }
        }
        if (screenState == 1)
        {
            sprites.drawDefault("button_duihuan");
        }
        else if (screenState == 55)
        {
            if (trackImageTexture.textureIds[0] == -1)
            {
                trackImageTexture.textureIds[0] = BaseScreen.loadTexture(Car3dSd.trackImages[Car3dSd.trackScenes[Car3dSd.careerTrack]]);
            }
            TextRenderer.drawText(gl, "游戏帮助", 320, 20, 40, 1);
            TextRenderer.drawText(gl, "这是一款操作简单易上手,而又竞技性极强的3D竞技类游戏.", 20, 90, 29, 3);
            TextRenderer.drawText(gl, "1.游戏中通过左右摆动的重力感应来改变行进的方向.", 20, 150, 22, 3);
            TextRenderer.drawText(gl, "2.赛道中如果踩到加速标志就会使车加速;如果踩到O形标志就会随机获得一件道具.", 20, 190, 22, 3);
            TextRenderer.drawText(gl, "3.拾取道具后右侧会有道具图标,点击使用,可以进行加速,火箭,布雷等各项有趣的体验.", 20, 230, 22, 3);
            TextRenderer.drawText(gl, "4.游戏讲求运用操作技巧,道具使用策略,运气,占道等多种途径来获取最终胜利.", 20, 270, 22, 3);
            TextRenderer.drawText(gl, "5.游戏模式生动,有竞速,有追赶,有生存等多种模式供玩家体验.", 20, 310, 22, 3);
            sprites.draw("back", 580, 410);
            sprites.draw("ui_teach", 40, 410);
        }
        else if (screenState == 88)
        {
            // Shop page. The focused item's icon uses its "_01" variant, and its price and name
            // are copied into shopUnitPrice and shopItemLabel for the confirm tap in onTouch.
            // Coins (100) set only the label, so shopUnitPrice keeps the last item's price.
            if (shopItem == 0)
            {
                sprites.draw("ui_boostico_01", -140, 90);
                shopUnitPrice = speedBoostPrice;
                shopItemLabel = speedBoostName;
            }
            else
            {
                sprites.draw("ui_boostico", -140, 90);
            }
            if (shopItem == 1)
            {
                sprites.draw("ui_missico_01", -140, 150);
                shopUnitPrice = missilePrice;
                shopItemLabel = missileName;
            }
            else
            {
                sprites.draw("ui_missico", -140, 150);
            }
            if (shopItem == 2)
            {
                sprites.draw("ui_miss2ico_01", -140, 210);
                shopUnitPrice = doubleMissilePrice;
                shopItemLabel = doubleMissileName;
            }
            else
            {
                sprites.draw("ui_miss2ico", -140, 210);
            }
            if (shopItem == 3)
            {
                sprites.draw("ui_minesico_01", -140, 270);
                shopUnitPrice = minePrice;
                shopItemLabel = mineName;
            }
            else
            {
                sprites.draw("ui_minesico", -140, 270);
            }
            if (shopItem == 100)
            {
                sprites.draw("ui_money_01", -140, 330);
                shopItemLabel = moneyName;
            }
            else
            {
                sprites.draw("ui_money", -140, 330);
            }
            TextRenderer.drawText(gl, speedBoostName, 100, 110, 29, 1);
            TextRenderer.drawText(gl, missileName, 100, 170, 29, 1);
            TextRenderer.drawText(gl, doubleMissileName, 100, 230, 29, 1);
            TextRenderer.drawText(gl, mineName, 100, 290, 29, 1);
            TextRenderer.drawText(gl, moneyName, 100, 350, 29, 1);
            // Owned counts per item, read from preferences; each defaults to 0.
            TextRenderer.drawText(gl, "(" + PrefsStore.getInt("boost_num", 0) + ")", 225, 118, 20, 7);
            TextRenderer.drawText(gl, "(" + PrefsStore.getInt("miss_num", 0) + ")", 225, 178, 20, 7);
            TextRenderer.drawText(gl, "(" + PrefsStore.getInt("miss2_num", 0) + ")", 225, 238, 20, 7);
            TextRenderer.drawText(gl, "(" + PrefsStore.getInt("mines_num", 0) + ")", 225, 298, 20, 7);

            TextRenderer.drawText(gl, "瞬间提升自己车速，使之追赶前车。", 280, 110, 22, 0);
            TextRenderer.drawText(gl, "迅速发射飞弹，击中后使前车受伤", 280, 165, 22, 0);
            TextRenderer.drawText(gl, "并停滞一段时间。", 280, 185, 22, 0);
            TextRenderer.drawText(gl, "向前方发射一对飞弹，击中对手后", 280, 225, 22, 0);
            TextRenderer.drawText(gl, "停滞并带有减速效果。", 280, 245, 22, 0);
            TextRenderer.drawText(gl, "向身后投掷一颗威力强劲的地雷", 280, 285, 22, 0);
            TextRenderer.drawText(gl, "以使身后的玩家受伤减速。", 280, 305, 22, 0);
            if (channelId == 5)
            {
                TextRenderer.drawText(gl, "6元钱可购得150万金币。", 280, 350, 22, 0);
            }
            else
            {
                TextRenderer.drawText(gl, "6元钱可购得150万金币。", 280, 350, 22, 0);
            }

            // 价格
            TextRenderer.drawText(gl, "5万金币/个", 620, 110, 29, 7);
            // The price captions are literal text, separate from speedBoostPrice and the other
            // price fields, so a price change has to be made in both places.
            TextRenderer.drawText(gl, "6万金币/个", 620, 170, 29, 7);
            TextRenderer.drawText(gl, "6万金币/个", 620, 230, 29, 7);
            TextRenderer.drawText(gl, "2万金币/个", 620, 290, 29, 7);

            sprites.draw("ui_mall_01", 350, 10);
            // Purchase panel, shown for items 0 to 3 only. It shows the quantity between the
            // arrows and the total, which is quantity times shopUnitPrice. Example: 10 missiles at
            // 60000 shows 600000.
            if (shopItem >= 0 && shopItem < 4)
            {
                sprites.draw("s_buy", 180, 100);
                sprites.draw("item" + shopItem, 320, 120);
                sprites.draw("ui_shuliang", 290, 185);
                sprites.draw("s_left", 400, 185);
                drawNumber(shopQuantity, 440, 185, "sm");
                sprites.draw("s_right", 500, 185);
                sprites.draw("ui_zongjia", 290, 235);
                drawNumber(shopQuantity * shopUnitPrice, 400, 240, "m");
                sprites.draw("ui_sure", 280, 280);
                sprites.draw("ui_return", 480, 280);
            }
            sprites.draw("back", 580, 410);
            drawMoney();
        }
        else if (screenState == 5)
        {
            // About-page text comes from string resources and the installed version name; a failed
            // version lookup leaves the version empty.
            PackageManager packageManager = appContext.getPackageManager();
            String appVersion = "";
            // 获取软件版本名
            try
            {
                appVersion = packageManager.getPackageInfo(appContext.getPackageName(), 0).versionName;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            String gameName = appContext.getString(R.string.app_name);
            String title = appContext.getString(R.string.about_title);
            String companyName = appContext.getString(R.string.about_company);
            String version = appContext.getString(R.string.about_version);
            appContext.getString(R.string.moregameurl);
            String gameLabel = appContext.getString(R.string.Gamename);
            String gameType = appContext.getString(R.string.GameType);
            String phone = appContext.getString(R.string.phone);
            appContext.getString(R.string.define);
            appContext.getString(R.string.define1);

            TextRenderer.drawText(gl, title, 40, 40, 40, 1);
            TextRenderer.drawText(gl, companyName, 40, 100, 22, 3);
            TextRenderer.drawText(gl, version + appVersion, 40, 140, 22, 3);
            TextRenderer.drawText(gl, gameLabel + gameName, 40, 180, 22, 3);
            TextRenderer.drawText(gl, gameType, 40, 220, 22, 3);
            TextRenderer.drawText(gl, phone, 40, 260, 22, 3);
            sprites.draw("back", 580, 410);
        }
        else if (screenState == 10)
        {
            // Career track list: coins, the five-slot strip, the big preview, the track name
            // (sd_name1 for track 0), arrows and a lock. It also shows the best result and the
            // goal and reward numbers for the track's mode. TrackTable is built anew each frame,
            // and row tsd+1 holds this track's numbers.
            TrackTable rewards = new TrackTable();
            drawMoney();
            if (trackImageTexture.textureIds[0] == -1)
            {
                trackImageTexture.textureIds[0] = BaseScreen.loadTexture(Car3dSd.trackImages[Car3dSd.trackScenes[Car3dSd.careerTrack]]);
            }
            int tsd = Car3dSd.careerTrack;
            int openTSD = Car3dSd.unlockedTracks;
            // Career progress key. A missing value reads -1, so every track, track 0 included,
            // fails the tsd > unlock test.
            int unlock = PrefsStore.getInt("sdunlock", -1);
            // lastTsd 21 is the last career index, and forcedMode 0 keeps each track's own mode
            // for the stars.
            drawTrackScores(tsd, unlock, 21, 0, openTSD);
            int sd = Car3dSd.trackScenes[tsd];
            sprites.draw("sd" + sd, -210, -110);
            sprites.draw("sd_name" + (tsd + 1), 550, 10);
            // The left arrow shows whenever a previous track exists.
            if (Car3dSd.careerTrack > 0)
            {
                sprites.draw("left1", 15, 310);
            }
            // The right arrow shows steadily when on or past the last unlocked track, and
            // otherwise only while blinkTimer is above 500. It never shows on the last track.
            if ((blinkTimer > 500L || Car3dSd.careerTrack >= Car3dSd.unlockedTracks - 1) && Car3dSd.careerTrack < Car3dSd.careerTrackCount - 1)
            {
                sprites.draw("right1", 700, 310);
            }
            // Large lock for a track that is not yet open or is past sdunlock, drawn only while
            // blinkTimer is above 500.
            if ((Car3dSd.careerTrack >= Car3dSd.unlockedTracks || tsd > unlock) && blinkTimer > 500L)
            {
                sprites.drawDefault("lock");
            }
            sprites.draw("best", 500, 180);
            TextRenderer.drawText(gl, bestTimeText, 560, 240, 29, 3);
            String goalText;
            // Goal and reward depend on the track's mode. Standard shows three numbers from
            // columns 1 to 3 plus the required place. Chase shows column 10 and a lead of
            // trackGoals times 10 metres, so a goal of 30 shows 300M. Survival shows column 0 and
            // the distance goal.
            if (Car3dSd.trackModes[Car3dSd.careerTrack] == 0)
            {
                sprites.draw("standard_mode", 500, 80);
                sprites.draw("sdm_no1", 20, 170);
                drawNumber(rewards.values[tsd + 1][1], 120, 170, "sdm_");
                sprites.draw("sdm_no2", 20, 200);
                drawNumber(rewards.values[tsd + 1][2], 120, 200, "sdm_");
                sprites.draw("sdm_no3", 20, 230);
                drawNumber(rewards.values[tsd + 1][3], 120, 230, "sdm_");
                TextRenderer.drawText(gl, "获得前 " + Car3dSd.trackGoals[Car3dSd.careerTrack], 560, 140, 29, 3);
            }
            else if (Car3dSd.trackModes[Car3dSd.careerTrack] == 1)
            {
                sprites.draw("afte_the_model", 500, 80);
                sprites.draw("sdm_jl", 0, 200);
                drawNumber(rewards.values[tsd + 1][10], 100, 200, "sdm_");
                TextRenderer.drawText(gl, "超过对手" + (Car3dSd.trackGoals[Car3dSd.careerTrack] * 10) + "M", 560, 140, 29, 3);
            }
            else if (Car3dSd.trackModes[Car3dSd.careerTrack] == 2)
            {
                sprites.draw("survival_mode", 500, 80);
                sprites.draw("sdm_jl", 0, 200);
                drawNumber(rewards.values[tsd + 1][0], 100, 200, "sdm_");
                goalText = "" + Car3dSd.trackGoals[Car3dSd.careerTrack];
                goalText += "M";
                TextRenderer.drawText(gl, "无损行驶", 560, 140, 29, 3);
                TextRenderer.drawText(gl, goalText, 560, 170, 29, 3);
            }
        }
        else if (screenState == 2)
        {
            // Free track list: same layout as the career list, but driven by freeTrack,
            // unlockedSoloTracks and the per-mode key sdunlock plus currentMode. The preview here
            // is indexed by freeTrack directly, not through trackScenes.
            drawMoney();
            if (trackImageTexture.textureIds[0] == -1)
            {
                trackImageTexture.textureIds[0] = BaseScreen.loadTexture(Car3dSd.trackImages[Car3dSd.freeTrack]);
            }
            int tsd = Car3dSd.freeTrack;
            int openTSD = Car3dSd.unlockedSoloTracks;
            int unlock = PrefsStore.getInt("sdunlock" + Car3dSd.currentMode, -1);
            // lastTsd 7 makes free tracks 6 and 7 use the right-edge slot layouts, and passing
            // currentMode as forcedMode gives every slot the chosen mode.
            drawTrackScores(tsd, unlock, 7, Car3dSd.currentMode, openTSD);
            int sd = Car3dSd.trackScenes[tsd];
            sprites.draw("sd" + sd, -210, -110);
            sprites.draw("sd_name" + (tsd + 1), 550, 10);
            if (Car3dSd.freeTrack > 0)
            {
                sprites.draw("left1", 15, 310);
            }
            if ((blinkTimer > 500L || Car3dSd.freeTrack >= Car3dSd.unlockedSoloTracks - 1) && Car3dSd.freeTrack < Car3dSd.soloTrackCount - 1)
            {
                sprites.draw("right1", 700, 310);
            }
            if ((Car3dSd.freeTrack >= Car3dSd.unlockedSoloTracks || tsd > unlock) && blinkTimer > 500L)
            {
                sprites.drawDefault("lock");
            }
            sprites.draw("best", 500, 180);
            TextRenderer.drawText(gl, bestTimeText, 560, 240, 29, 3);
            if (Car3dSd.currentMode == 0)
            {
                sprites.draw("standard_mode", 500, 100);
                TextRenderer.drawText(gl, "获得前 " + Car3dSd.trackGoals[Car3dSd.careerTrack], 560, 160, 29, 3);
            }
            else if (Car3dSd.currentMode == 1)
            {
                // The chase goal on this list is a fixed 300 metres.
                int jl = 300;
                sprites.draw("afte_the_model", 500, 80);
                TextRenderer.drawText(gl, "超过对手 " + jl + "M", 560, 140, 29, 3);
            }
            else if (Car3dSd.currentMode == 2)
            {
                sprites.draw("survival_mode", 500, 80);
                TextRenderer.drawText(gl, "保持不损毁", 560, 140, 29, 3);
            }
        }
        else if (screenState == 4)
        {
            // Car page. It slides the large car toward its rest position and draws a window of
            // five thumbnails, with locks on unowned cars, plus the arrows. It then draws the
            // speed, acceleration and handling figures with their ten-segment bars.
            drawMoney();
            if (Car3dSd.currentMode == 0)
            {
                modeName = "标准模式";
            }
            if (Car3dSd.currentMode == 1)
            {
                modeName = "追赶模式";
            }
            if (Car3dSd.currentMode == 2)
            {
                modeName = "生存模式";
            }
            setupView(gl);
            int carIndex = GameState.selectedCar;
            // Drawn at the current offset before the offset moves, so the first frame after a car
            // change shows the car at 800 or -800.
            sprites.draw("car0" + carIndex, carScrollX, 87);
            if (carScrollX < -10)
            {
                carScrollX = carScrollX + 100;
                if (carScrollX > -10)
                {
                    carScrollX = -10;
                }
            }
            if (carScrollX > -10)
            {
                carScrollX = carScrollX - 100;
                if (carScrollX < -10)
                {
                    carScrollX = -10;
                }
            }
            int endCar;
            int firstCar;
            int slot;
            // Thumbnail window: cars 0-4 when car 0, 1 or 2 is selected, cars 1-5 for car 3, and
            // cars 2-6 for cars 4-6. The else case applies only to an out-of-range car.
            if (GameState.selectedCar == 1 || GameState.selectedCar == 0 || GameState.selectedCar == 2)
            {
                firstCar = 0;
                slot = 0;
                endCar = 5;
            }
            else if (GameState.selectedCar == 3)
            {
                firstCar = 1;
                slot = 0;
                endCar = 6;
            }
            else if (GameState.selectedCar == 4 || GameState.selectedCar == 5 || GameState.selectedCar == 6)
            {
                firstCar = 2;
                slot = 0;
                endCar = 7;
            }
            else
            {
                firstCar = 0;
                slot = 0;
                endCar = 3;
            }
            for (int i = firstCar; i < endCar; i++)
            {
                String thumbnail = carIndex == i ? "car_a_0" + i : "car_b_0" + i;
                if (slot > 5)
                {
                    slot = 0;
                }
                sprites.draw(thumbnail, 100 + slot * 120, 20);
                // A car counts as owned when its car<i> entry is 0 or more; missing entries read
                // -1 and get the small lock.
                int owned = PrefsStore.getInt("car" + i, -1);
                int selectedOwned = PrefsStore.getInt("car" + carIndex, -1);
                if (owned < 0)
                {
                    sprites.draw("lock_small", 129 + slot * 120, 50);
                    if (selectedOwned < 0 && blinkTimer > 500L)
                    {
                        sprites.draw("lock", 400, 290);
                    }
                }
                // The bottom-left button is the shop sprite when the selected car is unowned, and
                // the choose sprite otherwise. It is redrawn on each loop pass with the same
                // result.
                if (selectedOwned < 0)
                {
                    sprites.draw("ui_shop", -10, 410);
                }
                else
                {
                    sprites.draw("ui_choose", -10, 410);
                }
                slot++;
            }
            if (GameState.selectedCar > 0)
            {
                sprites.draw("left", 0, 20);
            }
            // The right arrow shows steadily when at or past the last unlocked car, and otherwise
            // only while blinkTimer exceeds 500. It never shows past car 6.
            if ((blinkTimer > 500L || GameState.selectedCar >= Car3dSd.unlockedCars - 1) && GameState.selectedCar < 6)
            {
                sprites.draw("right", 680, 20);
            }
            // Bar value for top speed, from model stat 3; the number shown comes from the speeds
            // table instead. Example: stat 1.5 gives 15*1.5*14-20 = 295, so the bar value is 5 and
            // segments 0 to 5 light.
            int maxSpeed = (int) (15.0f * carModels[GameState.selectedCar].stats[3] * 14.0f - 20.0f);

            sprites.draw("maximum_speed", 40, 180);
            //赛车速度
            int speeds[] = new int[]{220, 280, 320, 367, 412, 427, 466};
            // speeds and times have one entry per car, so selectedCar must stay within 0..6, which
            // the step guards in onTouch maintain.
            int speed = speeds[GameState.selectedCar];
            drawNumber(speed, 158, 182, "");
            sprites.draw("km", 210, 182);

            int speedBar = maxSpeed / 50;
            for (int i = 0; i < 10; i++)
            {
                String speedBtn = "acceleration_2";
                if (i <= speedBar)
                {
                    speedBtn = "acceleration_1";
                }
                sprites.draw(speedBtn, 50 + i * 20, 205);
            }
            String times[] = new String[]{"8.1", "6.9", "6.1", "4.9", "2.9", "2.0", "1.0"};
            // Acceleration bar from model stat 4, truncated before multiplying by 8. Example: stat
            // 0.5 gives 80*8 = 640, so the bar value is 12 and all ten segments light.
            int acceleration = (int) (160.0f * carModels[GameState.selectedCar].stats[4]) * 8;
            String time = times[GameState.selectedCar];
            sprites.draw("acceleration", 40, 235);
            drawText(time, 170, 237, "");
            sprites.draw("s", 215, 238);
            spBgTexture.draw(gl, -10, -10);
            int accelerationBar = acceleration / 50;
            for (int i = 0; i < 10; i++)
            {
                String acceBtn = "acceleration_2";
                if (i <= accelerationBar)
                {
                    acceBtn = "acceleration_1";
                }
                sprites.draw(acceBtn, 50 + i * 20, 260);
            }
            // Handling as a whole number from stat 1, shown as digits and divided by 3 for the
            // bar. Example: stat 0.25 gives 25, so the bar value is 8 and nine segments light.
            int control = (int) (100.0f * carModels[GameState.selectedCar].stats[1]);
            sprites.draw("control", 40, 290);
            drawNumber(control, 135, 291, "");
            spBgTexture.draw(gl, -10, -10);
            int controlBar = control / 3;
            for (int i = 0; i < 10; i++)
            {
                String acceBtn = "acceleration_2";
                if (i <= controlBar)
                {
                    acceBtn = "acceleration_1";
                }
                sprites.draw(acceBtn, 50 + i * 20, 315);
            }
            sprites.draw("back", 580, 410);
        }
    }

    /**
     * Acts on the hover state left by updateHover plus the raw coordinates, in a fixed order.
     * First shop item picking, then back via hoveredItem 7, then quit, then the two settings
     * pages. After those comes exactly one of: the per-page handlers, the redemption dialog, or
     * the main-page buttons.
     */
    public final void onTouch(float x, float y, Context context)
    {
        Log.w("f=", x + "-----f1=" + y);
        appContext = context;
        // Shop item rows are checked before anything else. Picking an item resets the quantity to
        // 10, or to 0 for coins.
        if (screenState == 88 && x >= 25 && x <= 250)
        {
            if (y >= 95 && y <= 160)
            {
                shopItem = 0;
                shopItemName = speedBoostName;
                shopQuantity = 10;
                Log.w("s", "加速");
            }
            if (y >= 165 && y <= 225)
            {
                shopItem = 1;
                shopItemName = missileName;
                shopQuantity = 10;
                Log.w("s", "单导弹");
            }
            if (y >= 230 && y <= 290)
            {
                shopItem = 2;
                shopItemName = doubleMissileName;
                shopQuantity = 10;
                Log.w("s", "双导弹");
            }
            if (y >= 295 && y <= 360)
            {
                shopItem = 3;
                shopItemName = mineName;
                shopQuantity = 10;
                Log.w("s", "地雷");
            }
            if (y >= 365 && y <= 425)
            {
                shopItem = 100;
                shopItemName = "金币";
                shopQuantity = 0;
                Log.w("s", "金币");
            }
        }
        if (gameSettings == null)
        {
            gameSettings = GameSurfaceView.gameState;
        }
        // When goBack moves to another page, changeScreen has already updated screenState and set
        // hoveredItem to -1 before the checks below run.
        if (hoveredItem == 7)
        {
            goBack();
        }
        // Quit opens a non-cancelable confirmation, and ExitConfirmListener receives the context.
        if (hoveredItem == 5 && screenState == 1 && !exitDialogShown)
        {
            exitDialogShown = true;
            new AlertDialog.Builder(context).setTitle("退出游戏？").setMessage("确认要立即退出游戏吗?")
                    .setPositiveButton("确定", new ExitConfirmListener(context)).setNegativeButton("取消", new ExitCancelListener())
                    .setOnKeyListener(new ExitKeyListener()).setCancelable(false).create().show();
        }
        if (screenState == 6)
        {
            if (hoveredItem == 2)
            {
                // Control mode cycles 0, 1, 2, 0 and is saved at once.
                GameState.controlMode = (GameState.controlMode + 1) % 3;
                PrefsStore.putInt("controlMode", GameState.controlMode);
            }
            else if (hoveredItem == 0)
            {
                // Moving to page 14 here makes the page-14 block below run in this same call.
                // hoveredItem is already -1 by then, so that block only refreshes the labels.
                changeScreen(14);
            }
            else if (hoveredItem == 1)
            {
                GameState.cockpitView = !GameState.cockpitView;
                PrefsStore.putBoolean("cockpitView", GameState.cockpitView);
            }
            else if (hoveredItem == 3)
            {
                if (lowEnd)
                {
                    lowEnd = false;
                }
                else
                {
                    lowEnd = true;
                }
                PrefsStore.putBoolean("lowEnd", lowEnd);
            }
            // Labels refresh after every touch on this page, so the next frame shows the new
            // states.
            updateSettingLabels();
        }
        if (screenState == 14)
        {
            if (hoveredItem == 2)
            {
                PrefsStore.vibrate = !PrefsStore.vibrate;
                PrefsStore.putBoolean("vibrate", PrefsStore.vibrate);
            }
            else if (hoveredItem == 0)
            {
                if (SoundPlayer.isMuted())
                {
                    SoundPlayer.unmute();
                }
                else
                {
                    SoundPlayer.mute();
                }
                // The saved flag is read after the toggle, so it stores the new state.
                PrefsStore.putBoolean("soundOn", !SoundPlayer.isMuted());
            }
            else if (hoveredItem == 1)
            {
                if (BgmController.enabled)
                {
                    BgmController.enabled = false;
                    BgmController.stop();
                }
                else
                {
                    BgmController.enabled = true;
                    BgmController.play("car3d_music.mp3");
                }
                PrefsStore.putBoolean("musicOn", BgmController.enabled);
            }
            updateSettingLabels();
        }
        else if (screenState != 1 && (screenState != 6 || !(x > 670) || !(y < 150)))
        {
            // Per-page handling for every page except the main page and the sound page. A touch in
            // the settings page's top-right corner is also excluded; it falls through to the
            // main-page buttons below.
            if (screenState == 88)
            {
                // Quantity arrows: the left one lowers and the right one raises the quantity by
                // one, then the result is clamped to 0..50.
                if (y >= 165 && y <= 225)
                {
                    if (x >= 365 && x <= 435)
                    {
                        shopQuantity--;
                    }
                    if (x >= 490 && x <= 565)
                    {
                        shopQuantity++;
                    }
                    if (shopQuantity < 0)
                    {
                        shopQuantity = 0;
                    }
                    if (shopQuantity > 50)
                    {
                        shopQuantity = 50;
                    }
                }
                // Confirm charges shopUnitPrice times shopQuantity through confirmBuyItem with
                // state "shop"; a zero quantity asks for a number instead. Return clears shopItem,
                // which hides the panel.
                if (shopItem >= 0 && shopItem < 4 && y >= 280 && y <= 350)
                {
                    if (x >= 300 && x <= 410)
                    {
                        if (shopQuantity > 0)
                        {
                            confirmBuyItem(appContext, shopUnitPrice * shopQuantity, shopItemLabel, shopItem, shopQuantity, "shop");
                        }
                        else
                        {
                            showMessageDialog(context, "请输入购买数量.");
                        }
                    }
                    if (x >= 500 && x <= 600)
                    {
                        shopItem = -1;
                    }
                }
                // While coins are focused, every touch on this page asks PayManager for item 100,
                // including the touch that picked them.
                if (shopItem == 100)
                {
                    PayManager.instance.requestPay(shopItem, "shop", 0, 0);
                }
            }
            else if (screenState == 7)
            {
                Log.w("selectedButon7", "" + hoveredItem);
                // The mode chosen by hover becomes Car3dSd.currentMode before the car page opens.
                if (hoveredItem >= 0 && hoveredItem < 3)
                {
                    Car3dSd.currentMode = hoveredItem;
                    changeScreen(4);
                }
            }
            else if (screenState == 4)
            {
                // Arrow taps, or a pending turnState, step one car and start the slide from the
                // matching side. The guards keep selectedCar within 0..6.
                if ((x < 90 && y < 150 || turnState == "sc_right") && GameState.selectedCar > 0)
                {
                    GameState.selectedCar = GameState.selectedCar - 1;
                    turnState = "";
                    carScrollX = -800;
                }
                else if ((x > 710 && y < 150 || turnState == "sc_left") && GameState.selectedCar < 6)
                {
                    GameState.selectedCar = GameState.selectedCar + 1;
                    turnState = "";
                    carScrollX = 800;
                }
                // Thumbnail pick: the slide direction comes from comparing the current car with
                // hoverTarget-1, then that car is adopted. hoverTarget is cleared so it is used
                // only once.
                if (this.hoverTarget > 0)
                {
                    if (GameState.selectedCar > (this.hoverTarget - 1))
                    {
                        carScrollX = -800;
                    }
                    if (GameState.selectedCar < (this.hoverTarget - 1))
                    {
                        carScrollX = 800;
                    }
                    GameState.selectedCar = this.hoverTarget - 1;
                    this.hoverTarget = 0;
                }
                else if (hoveredItem == 3)
                {
                    // Choose or shop button. Prices by car id run from 260000 for car 0 to
                    // 18880000 for car 6; any id outside 0..6 would cost 0.
                    int carId = GameState.selectedCar;
                    String carName = "car" + carId;
                    int owned = PrefsStore.getInt(carName, -1);
                    String name = "";
                    int price;
                    if (carId == 0)
                    {
                        name = "大众CC";
                        price = 260000;
                    }
                    else
                    {
                        price = 0;
                    }
                    if (carId == 1)
                    {
                        name = "宝马跑车";
                        price = 680000;
                    }
                    if (carId == 2)
                    {
                        name = "保时捷";
                        price = 1680000;
                    }
                    if (carId == 3)
                    {
                        name = "阿斯顿马丁";
                        price = 3880000;
                    }
                    if (carId == 4)
                    {
                        name = "兰博基尼";
                        price = 8680000;
                    }
                    if (carId == 5)
                    {
                        name = "法拉利";
                        price = 12880000;
                    }
                    if (carId == 6)
                    {
                        name = "布加迪";
                        price = 18880000;
                    }
                    // Unowned cars go to the buy flow. With too few coins the not-enough dialog
                    // opens with state "startgame". Otherwise a confirmation passes the price and
                    // the car key to BuyCarConfirmListener.
                    if (owned <= 0)
                    {
                        int jbe = PrefsStore.getInt("money", -1);
                        if (jbe < price)
                        {
                            showNotEnoughMoneyDialog(context, jbe, price, name, "startgame");
                        }
                        else
                        {
                            String message = "购买" + name + "需要" + price + "金币";
                            if (!alertShowing)
                            {
                                alertShowing = true;
                                new AlertDialog.Builder(context).setTitle("购买赛车").setMessage(message)
                                        .setNegativeButton("返回", new BuyCarCancelListener())
                                        .setPositiveButton("确定购买", new BuyCarConfirmListener(price, carName, context))
                                        .setOnKeyListener(new BuyCarKeyListener()).setCancelable(false).show();
                            }
                        }
                    }
                    else if (Car3dSd.mode == 1)
                    {
                        // Free play: refresh the best-result text for the current free track, then
                        // open the track list.
                        selectTrack(Car3dSd.freeTrack);
                        changeScreen(2);
                    }
                    else if (Car3dSd.mode == 0)
                    {
                        // Career: copy the career track's mode, scene, car and speed factor into
                        // Car3dSd, then start the track with the same assignments as startGame.
                        // freeTrack receives the scene index, not the career index.
                        Car3dSd.currentMode = Car3dSd.trackModes[Car3dSd.careerTrack];
                        Car3dSd.freeTrack = Car3dSd.trackScenes[Car3dSd.careerTrack];
                        Car3dSd.raceCar = Car3dSd.trackCars[Car3dSd.careerTrack];
                        Car3dSd.speedFactor = Car3dSd.trackSpeedFactors[Car3dSd.careerTrack];
                        // trackIds is indexed by scene, so the id follows trackScenes.
                        GameState.trackId = Car3dSd.trackIds[Car3dSd.trackScenes[Car3dSd.careerTrack]];
                        BgmController.stop();
                        GameState.mode = 4;
                        GameState.gameMode = Car3dSd.currentMode;
                        GameSurfaceView.state = 2;
                    }
                }
                if (hoveredItem == 7)
                {
                    goBack();
                }
            }
            else if (screenState == 10)
            {
                Log.w("selectedButon", "" + hoveredItem);
                Log.w("turnState", turnState);
                int tsd = Car3dSd.careerTrack;
                // The left and right arrow zones step one track within 0..careerTrackCount-1;
                // selectTrack also refreshes the best-result text.
                if (x < 110 && y > 300 && y < 400 && tsd > 0)
                {
                    selectTrack(tsd - 1);
                    turnState = "";
                }
                else if (x > 720 && y > 300 && y < 400 && tsd < Car3dSd.careerTrackCount - 1)
                {
                    selectTrack(tsd + 1);
                    turnState = "";
                }
                // Converts thumbnail slot hoverTarget (1 to 5) into a track index. At track 0, the
                // fourth slot gives track 3 through the first test. At track 10, the second slot
                // gives 9, while the third slot gives 10, so neither the >3 nor the <3 test calls
                // selectTrack.
                if (this.hoverTarget > 0)
                {
                    int ttsd = tsd + 1;
                    Log.w("ttsd", "" + ttsd);
                    if (ttsd < this.hoverTarget)
                    {
                        selectTrack(this.hoverTarget - ttsd + tsd);
                    }
                    if (ttsd >= this.hoverTarget)
                    {
                        // Right-edge layouts: at track 21 slot 5 is the current track, and at
                        // track 20 slot 4 is.
                        if (tsd == 21)
                        {
                            selectTrack(this.hoverTarget - 5 + tsd);
                        }
                        else if (tsd == 20)
                        {
                            selectTrack(this.hoverTarget - 4 + tsd);
                        }
                        else
                        {
                            // Middle-layout offset, clamped to 21 going right and to 0 going left.
                            int picked = this.hoverTarget - 3 + tsd;
                            if (this.hoverTarget > 3)
                            {
                                if (picked > 21)
                                {
                                    picked = 21;
                                }
                                selectTrack(picked);
                            }
                            if (this.hoverTarget < 3)
                            {
                                selectTrack(picked < 0 ? 0 : picked);
                            }
                        }
                    }
                    this.hoverTarget = 0;
                }
                if (hoveredItem == 3)
                {
                    // Start button. A track past the open count triggers payment request 1000
                    // "gamejh", and one past sdunlock asks the player to finish the previous
                    // track. Otherwise the track's assigned car is preselected and the car page
                    // opens.
                    if (tsd >= Car3dSd.unlockedTracks)
                    {
                        PayManager.instance.requestPay(1000, "gamejh", 0, 0);
                    }
                    else if (tsd > PrefsStore.getInt("sdunlock", -1))
                    {
                        showMessageDialog(context, "请完成前一赛道后挑战此赛道");
                    }
                    else
                    {
                        GameState.selectedCar = Car3dSd.trackCars[Car3dSd.careerTrack];
                        changeScreen(4);
                    }
                }
                if (hoveredItem == 7)
                {
                    goBack();
                }
            }
            else if (screenState == 2)
            {
                // Free list: the same arrow and thumbnail logic as the career list, with 7 and 6
                // as the right-edge tracks.
                int tsd = Car3dSd.freeTrack;
                Log.w("gameover", "Car3dSd.currentMode =" + Car3dSd.currentMode + "--tsd=" + tsd + "--Car3dSd.mode ="
                        + Car3dSd.mode + "--state=" + screenState);
                if (x < 110 && y > 300 && y < 400 && tsd > 0)
                {
                    selectTrack(tsd - 1);
                    turnState = "";
                }
                else if (x > 720 && y > 300 && y < 400 && tsd < Car3dSd.soloTrackCount - 1)
                {
                    selectTrack(tsd + 1);
                    turnState = "";
                }
                if (this.hoverTarget > 0)
                {
                    int ttsd = tsd + 1;
                    if (ttsd < this.hoverTarget)
                    {
                        selectTrack(this.hoverTarget - ttsd + tsd);
                    }
                    if (ttsd >= this.hoverTarget)
                    {
                        if (tsd == 7)
                        {
                            selectTrack(this.hoverTarget - 5 + tsd);
                        }
                        else if (tsd == 6)
                        {
                            selectTrack(this.hoverTarget - 4 + tsd);
                        }
                        else
                        {
                            int picked = this.hoverTarget - 3 + tsd;
                            if (this.hoverTarget > 3)
                            {
                                if (picked > 21)
                                {
                                    picked = 21;
                                }
                                selectTrack(picked);
                            }
                            if (this.hoverTarget < 3)
                            {
                                selectTrack(picked < 0 ? 0 : picked);
                            }
                        }
                    }
                    this.hoverTarget = 0;
                }
                // Start button, with the same open-count and progress checks but using
                // unlockedSoloTracks and the per-mode sdunlock key. On success the chosen car
                // races on trackIds[freeTrack] with speed factor 1.05.
                if (hoveredItem == 3)
                {
                    if (Car3dSd.freeTrack >= Car3dSd.unlockedSoloTracks)
                    {
                        PayManager.instance.requestPay(1000, "gamejh", 0, 0);
                    }
                    else if (tsd > PrefsStore.getInt("sdunlock" + Car3dSd.currentMode, -1))
                    {
                        showMessageDialog(context, "请先完成前一关任务");
                    }
                    else
                    {
                        Car3dSd.raceCar = GameState.selectedCar;
                        Car3dSd.speedFactor = 1.05;
                        GameState.trackId = Car3dSd.trackIds[Car3dSd.freeTrack];
                        BgmController.stop();
                        GameState.mode = 4;
                        GameState.gameMode = Car3dSd.currentMode;
                        GameSurfaceView.state = 2;
                    }
                }
                if (hoveredItem == 7)
                {
                    goBack();
                }
            }
        }
        else if (x > 525 && x < 640 && y > 410 && screenState == 1)
        {
            // 兑换码输入
            EditText inputServer = new EditText(context);
            // Redemption button on the main page: a dialog holding an input field, whose confirm
            // listener receives this screen, the field and the context.
            AlertDialog.Builder builders = new AlertDialog.Builder(context);
            builders.setTitle("金币或激活码兑换")
                    .setMessage("请输入您获得的正确游戏兑换码并点击兑换即可获得相应的道具功能.\n(温馨提示:参加渠道活动、为游戏评5星、提出改进建议等都有可能获得游戏兑换码，客服:010-12345678)")
                    .setIcon(android.R.drawable.ic_dialog_info).setView(inputServer)
                    .setNegativeButton("取消", new RedeemCancelListener(this));
            builders.setPositiveButton("兑换", new RedeemConfirmListener(this, inputServer, context));
            builders.show();
        }
        else if (hoveredItem == 3)
        {
            // Main-page buttons, also reached from the settings page's top-right corner: 3 about,
            // 2 settings, 4 help, 8 shop.
            changeScreen(5);
        }
        else if (hoveredItem == 2)
        {
            changeScreen(6);
        }
        else if (hoveredItem == 4)
        {
            changeScreen(55);
        }
        else if (hoveredItem == 8)
        {
            changeScreen(88);
        }
        else if (hoveredItem == 1)
        {
            // Free play sets mode 1 and opens mode choice.
            Car3dSd.mode = 1;
            changeScreen(7);
        }
        else if (hoveredItem == 0)
        {
            // Career sets mode 0, resets to track 0 and computes its best-result text before
            // opening the career list.
            Car3dSd.mode = 0;
            Car3dSd.careerTrack = 0;
            selectTrack(Car3dSd.careerTrack);
            changeScreen(10);
        }
    }

    /**
     * Stores the track in careerTrack (in career, also adopting the track's mode) or in freeTrack,
     * then formats the stored best result for display. The key is mBest_<track>_<career
     * flag>_<Car3dSd.mode>_<currentMode>, with the flag 1 in career, so code that saves results
     * must build the same string.
     */
    public final void selectTrack(int track)
    {
        int career = 0;
        if (Car3dSd.mode == 0)
        {
            Car3dSd.careerTrack = track;
            Car3dSd.currentMode = Car3dSd.trackModes[Car3dSd.careerTrack];
            career = 1;
        }
        else
        {
            Car3dSd.freeTrack = track;
        }
        bestKey = "mBest_" + track + "_" + career + "_" + Car3dSd.mode + "_" + Car3dSd.currentMode;
        int result = PrefsStore.getInt(bestKey, -1);
        bestTimeText = "";
        // -1 means no result yet, and survival (mode 2) shows the raw number. Other modes split
        // the value by 60 into two-digit minutes and seconds, so 125 shows 02:05 and 605 shows
        // 10:05.
        if (result == -1)
        {
            bestTimeText += "未完成";
        }
        else if (Car3dSd.currentMode == 2)
        {
            bestTimeText += result;
        }
        else
        {
            bestTimeText += (result / 60 < 10 ? "0" : "");
            bestTimeText += (result / 60);
            bestTimeText += ":";
            bestTimeText += (result % 60 < 10 ? "0" : "");
            bestTimeText += result % 60;
        }
    }

    /**
     * Applies the base camera, then a fixed-point offset, a -170 degree tilt about X, and a second
     * offset. The values are 16.16 fixed point, so -163840 is -2.5 and -131072 is -2.0. The two
     * translations bracket the rotation, so changing their order moves the view.
     */
    @Override
    public final void setupCamera(GL10 gl)
    {
        super.setupCamera(gl);
        gl.glTranslatex(0, -163840, -131072);
        gl.glRotatef(-170.0F, 1.0F, 0.0F, 0.0F);
        gl.glTranslatex(-101580, -111411, 72089);
    }

    /**
     * Switches pages. It clears the hover, refreshes the settings labels when entering 6 or 14,
     * stores the page, and on the main page with window focus may post message 1.
     */
    public final void changeScreen(int screen)
    {
        hoveredItem = -1;
        Log.w("k", screen + "");
        if (screen == 6 || screen == 14)
        {
            updateSettingLabels();
        }
        if (screen != screenState)
        {
            screenState = screen;
        }
        if (screenState == 1 && Car3DActivity.hasFocus)
        {
            Log.w("GameStatus.isReMindCharge()", ActivityConfig.isRcOpen() + "");
            // Message 1 is sent only when all of these hold: party_pay is false,
            // ActivityConfig.isRcOpen() is true, pay_num is 0 or less (a missing value reads -1),
            // and the channel is not 3.
            if (!PrefsStore.getBoolean("party_pay") && ActivityConfig.isRcOpen()
                    && PrefsStore.getInt("pay_num", -1) <= 0 && IoUtils.getChannelId(appContext) != 3)
            {
                messageHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Builds everything the frames read: the fonts (once), the five background textures, every
     * named sprite, the track preview and the seven car models. Before each batch it writes a
     * rising stage number to Car3DActivity.gameState, ending at 58. Sprite names here are the
     * exact strings drawFrame assembles, such as star_ plus 0..3, the digit prefixes m, sm and
     * sdm_, sd0..sd7 and sd_name1..sd_name22.
     */
    @Override
    public final void loadTextures(GL10 gl)
    {
        // The font is set up only on the first load.
        if (!TextRenderer.loaded)
        {
            TextRenderer.init(new FontFile("car3d_ziti0.ttf"), new FontFile("car3d_ziti.ttf"));
        }
        spBgTexture = new Texture(gl, 8, 16, appContext.getResources().openRawResource(R.drawable.car3d_spbg), (byte) 0);
        logoTexture = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.logo));
        logo2Texture = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.logo_4));
        logo3Texture = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.logo_3));
        logo4Texture = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.logo_2));
        Car3DActivity.gameState = 1;
        sprites.put("fond", this.logoTexture);

        Car3DActivity.gameState = 2;
        sprites.load("right", R.drawable.car3d_you, 690, 60, 128, 128);
        sprites.load("left", R.drawable.car3d_zuo, 15, 60, 128, 128);
        sprites.load("right1", R.drawable.right_01, 690, 60, 100, 100);
        sprites.load("left1", R.drawable.left_01, 15, 60, 100, 100);
        sprites.load("lock", R.drawable.err, 250, 120, 96, 96);

        Car3DActivity.gameState = 3;
        sprites.load("back", R.drawable.back, 700, 210, 256, 64);
        sprites.load("ui_choose", R.drawable.ui_choose, 100, 100, 256, 64);
        sprites.load("lock_small", R.drawable.err, 250, 120, 64, 64);
        // Star sprites 0 to 3 cover every value starsForScore returns.
        sprites.load("star_0", R.drawable.star_0, 0, 0, 128, 32);
        sprites.load("star_1", R.drawable.star_1, 0, 0, 128, 32);

        Car3DActivity.gameState = 4;
        sprites.load("star_2", R.drawable.star_2, 0, 0, 128, 32);
        sprites.load("star_3", R.drawable.star_3, 0, 0, 128, 32);
        // Scene sprites exist for scenes 0 to 7 only, in full, _a and _b sizes, so every
        // Car3dSd.trackScenes entry must fall in that range.
        sprites.load("sd0", R.drawable.sd_l41, 100, 100, 1024, 512);
        sprites.load("sd1", R.drawable.sd_l31, 100, 100, 1024, 512);
        sprites.load("sd2", R.drawable.sd_l21, 100, 100, 1024, 512);

        Car3DActivity.gameState = 5;
        sprites.load("sd3", R.drawable.sd_l01, 100, 100, 1024, 512);
        sprites.load("sd4", R.drawable.sd_l42, 100, 100, 1024, 512);
        sprites.load("sd5", R.drawable.sd_l32, 100, 100, 1024, 512);
        sprites.load("sd6", R.drawable.sd_l11, 100, 100, 1024, 512);
        sprites.load("sd7", R.drawable.sd_l32, 100, 100, 1024, 512);

        Car3DActivity.gameState = 6;
        sprites.load("sd0_a", R.drawable.sd_l41_a, 100, 100, 256, 128);
        sprites.load("sd1_a", R.drawable.sd_l31_a, 100, 100, 256, 128);
        sprites.load("sd2_a", R.drawable.sd_l21_a, 100, 100, 256, 128);
        sprites.load("sd3_a", R.drawable.sd_l01_a, 100, 100, 256, 128);

        Car3DActivity.gameState = 7;
        sprites.load("sd4_a", R.drawable.sd_l42_a, 100, 100, 256, 128);
        sprites.load("sd5_a", R.drawable.sd_l32_a, 100, 100, 256, 128);
        sprites.load("sd6_a", R.drawable.sd_l11_a, 100, 100, 256, 128);
        sprites.load("sd7_a", R.drawable.sd_l32_a, 100, 100, 256, 128);

        Car3DActivity.gameState = 8;
        sprites.load("sd0_b", R.drawable.sd_l41_b, 100, 100, 128, 128);
        sprites.load("sd1_b", R.drawable.sd_l31_b, 100, 100, 128, 128);
        sprites.load("sd2_b", R.drawable.sd_l21_b, 100, 100, 128, 128);
        sprites.load("sd3_b", R.drawable.sd_l01_b, 100, 100, 128, 128);
        sprites.load("sd4_b", R.drawable.sd_l42_b, 100, 100, 128, 128);
        sprites.load("sd5_b", R.drawable.sd_l32_b, 100, 100, 128, 128);
        sprites.load("sd6_b", R.drawable.sd_l11_b, 100, 100, 128, 128);
        sprites.load("sd7_b", R.drawable.sd_l32_b, 100, 100, 128, 128);

        Car3DActivity.gameState = 9;
        sprites.load("car00", R.drawable.car01, 100, 100, 1024, 512);
        sprites.load("car01", R.drawable.car02, 100, 100, 1024, 512);
        sprites.load("car02", R.drawable.car03, 100, 100, 1024, 512);
        sprites.load("car03", R.drawable.car04, 100, 100, 1024, 512);
        sprites.load("car04", R.drawable.car05, 100, 100, 1024, 512);
        sprites.load("car05", R.drawable.car06, 100, 100, 1024, 512);
        sprites.load("car06", R.drawable.car07, 100, 100, 1024, 512);

        Car3DActivity.gameState = 10;
        sprites.load("car_a_00", R.drawable.car_a_01, 100, 100, 128, 128);
        sprites.load("car_a_01", R.drawable.car_a_02, 100, 100, 128, 128);
        sprites.load("car_a_02", R.drawable.car_a_03, 100, 100, 128, 128);
        sprites.load("car_a_03", R.drawable.car_a_04, 100, 100, 128, 128);
        sprites.load("car_a_04", R.drawable.car_a_05, 100, 100, 128, 128);
        sprites.load("car_a_05", R.drawable.car_a_06, 100, 100, 128, 128);
        sprites.load("car_a_06", R.drawable.car_a_07, 100, 100, 128, 128);

        Car3DActivity.gameState = 11;
        sprites.load("car_b_00", R.drawable.car_b_01, 100, 100, 128, 128);
        sprites.load("car_b_01", R.drawable.car_b_02, 100, 100, 128, 128);
        sprites.load("car_b_02", R.drawable.car_b_03, 100, 100, 128, 128);
        sprites.load("car_b_03", R.drawable.car_b_04, 100, 100, 128, 128);
        sprites.load("car_b_04", R.drawable.car_b_05, 100, 100, 128, 128);
        sprites.load("car_b_05", R.drawable.car_b_06, 100, 100, 128, 128);
        sprites.load("car_b_06", R.drawable.car_b_07, 100, 100, 128, 128);

        Car3DActivity.gameState = 12;
        sprites.load("vcap_l", R.drawable.car3d_spbg_l, 100, 100, 16, 16);
        sprites.load("vcap_2", R.drawable.car3d_spbg_2, 100, 100, 16, 16);
        sprites.load("acceleration_2", R.drawable.acceleration_2, 100, 100, 300, 16);
        sprites.load("speed_2", R.drawable.car3d_speed_2, 100, 100, 168, 32);

        Car3DActivity.gameState = 13;
        sprites.load("start", R.drawable.ui_start, 100, 100, 512, 128);
        sprites.load("start_01", R.drawable.ui_start_01, 100, 100, 512, 128);
        sprites.load("free", R.drawable.ui_free_mode, 100, 100, 512, 128);
        sprites.load("free_01", R.drawable.ui_free_mode_01, 100, 100, 512, 128);
        sprites.load("ui_set", R.drawable.ui_set, 100, 100, 512, 128);
        sprites.load("ui_set_01", R.drawable.ui_set_01, 100, 100, 512, 128);
        sprites.load("ui_quit", R.drawable.ui_quit, 100, 100, 512, 128);
        sprites.load("ui_quit_01", R.drawable.ui_quit_01, 100, 100, 512, 128);

        Car3DActivity.gameState = 14;
        sprites.load("ui_mall", R.drawable.ui_mall, 100, 100, 150, 150);
        sprites.load("ui_help", R.drawable.ui_help, 100, 100, 256, 128);
        sprites.load("ui_about", R.drawable.ui_about, 100, 100, 256, 128);
        sprites.load("button_duihuan", R.drawable.button_duihuan, 450, 388, 256, 128);
        sprites.load("ui_teach", R.drawable.ui_teach, 450, 388, 256, 64);

        Car3DActivity.gameState = 15;
        sprites.load("ui_after_the_model", R.drawable.ui_after_the_model, 100, 100, 512, 512);
        sprites.load("ui_after_the_model_01", R.drawable.ui_after_the_model_01, 100, 100, 512, 512);
        sprites.load("ui_standard_mode", R.drawable.ui_standard_mode, 100, 100, 512, 512);
        sprites.load("ui_standard_mode_01", R.drawable.ui_standard_mode_01, 100, 100, 512, 512);
        sprites.load("ui_survival_mode", R.drawable.ui_survival_mode, 100, 100, 512, 512);
        sprites.load("ui_survival_mode_01", R.drawable.ui_survival_mode_01, 100, 100, 512, 512);

        Car3DActivity.gameState = 16;
        sprites.load("ui_sound", R.drawable.ui_sound, 100, 100, 400, 100);
        sprites.load("ui_view_front", R.drawable.ui_view_front, 100, 100, 400, 100);
        sprites.load("ui_view_behind", R.drawable.ui_view_behind, 100, 100, 400, 100);
        sprites.load("ui_gravity_induction", R.drawable.ui_gravity_induction, 100, 100, 400, 100);
        sprites.load("ui_keyboard", R.drawable.ui_keyboard, 100, 100, 400, 100);
        sprites.load("ui_touch", R.drawable.ui_touch, 100, 100, 400, 100);

        Car3DActivity.gameState = 17;
        sprites.load("ui_display_general", R.drawable.ui_display_general, 100, 100, 400, 100);
        sprites.load("ui_display_best", R.drawable.ui_display_best, 100, 100, 400, 100);
        sprites.load("ui_sound_close", R.drawable.ui_sound_close, 100, 100, 400, 100);
        sprites.load("ui_sound_open", R.drawable.ui_sound_open, 100, 100, 400, 100);
        sprites.load("ui_music_close", R.drawable.ui_music_close, 100, 100, 400, 100);
        sprites.load("ui_music_open", R.drawable.ui_music_open, 100, 100, 400, 100);
        sprites.load("ui_vibration_close", R.drawable.ui_vibration_close, 100, 100, 400, 100);
        sprites.load("ui_vibration_open", R.drawable.ui_vibration_open, 100, 100, 400, 100);

        Car3DActivity.gameState = 18;
        sprites.load("maximum_speed", R.drawable.maximum_speed, 100, 100, 128, 32);
        sprites.load("acceleration", R.drawable.acceleration, 100, 100, 128, 32);
        sprites.load("control", R.drawable.control, 100, 100, 128, 32);
        sprites.load("acceleration_1", R.drawable.acceleration_1, 100, 100, 32, 32);
        sprites.load("acceleration_2", R.drawable.acceleration_2, 100, 100, 32, 32);

        Car3DActivity.gameState = 19;
        // Digit sprites for drawText and for drawNumber with an empty prefix, plus "." for decimal
        // times.
        sprites.load("0", R.drawable.c0, 100, 100, 32, 32);
        sprites.load("1", R.drawable.c1, 100, 100, 32, 32);
        sprites.load("2", R.drawable.c2, 100, 100, 32, 32);
        sprites.load("3", R.drawable.c3, 100, 100, 32, 32);
        sprites.load("4", R.drawable.c4, 100, 100, 32, 32);
        sprites.load("5", R.drawable.c5, 100, 100, 32, 32);

        Car3DActivity.gameState = 20;
        sprites.load("6", R.drawable.c6, 100, 100, 32, 32);
        sprites.load("7", R.drawable.c7, 100, 100, 32, 32);
        sprites.load("8", R.drawable.c8, 100, 100, 32, 32);
        sprites.load("9", R.drawable.c9, 100, 100, 32, 32);
        sprites.load(".", R.drawable.dot_03, 100, 100, 32, 32);
        sprites.load("s", R.drawable.s, 100, 100, 32, 32);
        sprites.load("km", R.drawable.km, 100, 100, 32, 32);

        Car3DActivity.gameState = 21;
        sprites.load("m0", R.drawable.m0, 100, 100, 32, 32);
        sprites.load("m1", R.drawable.m1, 100, 100, 32, 32);
        sprites.load("m2", R.drawable.m2, 100, 100, 32, 32);
        sprites.load("m3", R.drawable.m3, 100, 100, 32, 32);

        Car3DActivity.gameState = 22;
        sprites.load("m4", R.drawable.m4, 100, 100, 32, 32);
        sprites.load("m5", R.drawable.m5, 100, 100, 32, 32);
        sprites.load("m6", R.drawable.m6, 100, 100, 32, 32);
        sprites.load("m7", R.drawable.m7, 100, 100, 32, 32);

        Car3DActivity.gameState = 23;
        sprites.load("m8", R.drawable.m8, 100, 100, 32, 32);
        sprites.load("m9", R.drawable.m9, 100, 100, 32, 32);
        sprites.load("s0", R.drawable.s0, 100, 100, 32, 32);
        sprites.load("s1", R.drawable.s1, 100, 100, 32, 32);
        sprites.load("s2", R.drawable.s2, 100, 100, 32, 32);
        sprites.load("s3", R.drawable.s3, 100, 100, 32, 32);

        Car3DActivity.gameState = 24;
        sprites.load("s4", R.drawable.s4, 100, 100, 32, 32);
        sprites.load("s5", R.drawable.s5, 100, 100, 32, 32);
        sprites.load("s6", R.drawable.s6, 100, 100, 32, 32);
        sprites.load("s7", R.drawable.s7, 100, 100, 32, 32);
        sprites.load("s8", R.drawable.s8, 100, 100, 32, 32);
        sprites.load("s9", R.drawable.s9, 100, 100, 32, 32);

        Car3DActivity.gameState = 25;
        sprites.load("sm0", R.drawable.sm0, 100, 100, 32, 32);
        sprites.load("sm1", R.drawable.sm1, 100, 100, 32, 32);
        sprites.load("sm2", R.drawable.sm2, 100, 100, 32, 32);
        sprites.load("sm3", R.drawable.sm3, 100, 100, 32, 32);
        sprites.load("sm4", R.drawable.sm4, 100, 100, 32, 32);

        Car3DActivity.gameState = 26;
        sprites.load("sm5", R.drawable.sm5, 100, 100, 32, 32);
        sprites.load("sm6", R.drawable.sm6, 100, 100, 32, 32);
        sprites.load("sm7", R.drawable.sm7, 100, 100, 32, 32);
        sprites.load("sm8", R.drawable.sm8, 100, 100, 32, 32);
        sprites.load("sm9", R.drawable.sm9, 100, 100, 32, 32);

        Car3DActivity.gameState = 27;
        sprites.load("sdm_0", R.drawable.sdm_0, 100, 100, 32, 32);
        sprites.load("sdm_1", R.drawable.sdm_1, 100, 100, 32, 32);
        sprites.load("sdm_2", R.drawable.sdm_2, 100, 100, 32, 32);
        sprites.load("sdm_3", R.drawable.sdm_3, 100, 100, 32, 32);
        sprites.load("sdm_4", R.drawable.sdm_4, 100, 100, 32, 32);

        Car3DActivity.gameState = 28;
        sprites.load("sdm_5", R.drawable.sdm_5, 100, 100, 32, 32);
        sprites.load("sdm_6", R.drawable.sdm_6, 100, 100, 32, 32);
        sprites.load("sdm_7", R.drawable.sdm_7, 100, 100, 32, 32);
        sprites.load("sdm_8", R.drawable.sdm_8, 100, 100, 32, 32);
        sprites.load("sdm_9", R.drawable.sdm_9, 100, 100, 32, 32);

        Car3DActivity.gameState = 29;
        sprites.load("sdm_jl", R.drawable.sdm_jl, 100, 100, 128, 32);
        sprites.load("sdm_no1", R.drawable.sdm_no1, 100, 100, 128, 32);
        sprites.load("sdm_no2", R.drawable.sdm_no2, 100, 100, 128, 32);
        sprites.load("sdm_no3", R.drawable.sdm_no3, 100, 100, 128, 32);

        Car3DActivity.gameState = 30;
        sprites.load("s_jia", R.drawable.s_jia, 100, 100, 32, 32);
        sprites.load("s_jian", R.drawable.s_jian, 100, 100, 32, 32);

        Car3DActivity.gameState = 31;
        sprites.load("s_buy", R.drawable.goumai_ui, 100, 100, 512, 256);
        sprites.load("s_left", R.drawable.left_02, 100, 100, 32, 32);
        sprites.load("s_right", R.drawable.right_02, 100, 100, 32, 32);
        sprites.load("item0", R.drawable.ui_jisu, 100, 100, 256, 64);

        Car3DActivity.gameState = 32;
        sprites.load("item1", R.drawable.ui_liehuo, 100, 100, 256, 64);
        sprites.load("item2", R.drawable.ui_shuanglei, 100, 100, 256, 64);
        sprites.load("item3", R.drawable.ui_anying, 100, 100, 256, 64);
        sprites.load("buyMoney", R.drawable.ui_goumai, 100, 100, 256, 64);
        sprites.load("ui_return", R.drawable.ui_return, 100, 100, 128, 64);

        Car3DActivity.gameState = 33;
        sprites.load("ui_shuliang", R.drawable.ui_shuliang, 100, 100, 128, 32);
        sprites.load("ui_zongjia", R.drawable.ui_zongjia, 100, 100, 128, 32);
        sprites.load("ui_sure", R.drawable.ui_sure, 100, 100, 128, 64);
        sprites.load("wan", R.drawable.wan, 100, 100, 32, 32);

        Car3DActivity.gameState = 34;
        sprites.load("reward01", R.drawable.reward01, 100, 100, 256, 128);
        sprites.load("reward02", R.drawable.reward02, 100, 100, 256, 128);
        sprites.load("reward03", R.drawable.reward03, 100, 100, 256, 128);

        Car3DActivity.gameState = 35;
        // Track-name sprites 1 to 22 match career indices 0 to 21, drawn as sd_name plus tsd+1.
        sprites.load("sd_name1", R.drawable.sd_name01, 100, 100, 256, 64);
        sprites.load("sd_name2", R.drawable.sd_name02, 100, 100, 256, 64);
        sprites.load("sd_name3", R.drawable.sd_name03, 100, 100, 256, 64);
        sprites.load("sd_name4", R.drawable.sd_name04, 100, 100, 256, 64);
        sprites.load("sd_name5", R.drawable.sd_name05, 100, 100, 256, 64);

        Car3DActivity.gameState = 36;
        sprites.load("sd_name6", R.drawable.sd_name06, 100, 100, 256, 64);
        sprites.load("sd_name7", R.drawable.sd_name07, 100, 100, 256, 64);
        sprites.load("sd_name8", R.drawable.sd_name08, 100, 100, 256, 64);
        sprites.load("sd_name9", R.drawable.sd_name09, 100, 100, 256, 64);
        sprites.load("sd_name10", R.drawable.sd_name10, 100, 100, 256, 64);
        sprites.load("sd_name11", R.drawable.sd_name11, 100, 100, 256, 64);

        Car3DActivity.gameState = 37;
        sprites.load("sd_name12", R.drawable.sd_name12, 100, 100, 256, 64);
        sprites.load("sd_name13", R.drawable.sd_name13, 100, 100, 256, 64);
        sprites.load("sd_name14", R.drawable.sd_name14, 100, 100, 256, 64);
        sprites.load("sd_name15", R.drawable.sd_name15, 100, 100, 256, 64);
        sprites.load("sd_name16", R.drawable.sd_name16, 100, 100, 256, 64);

        Car3DActivity.gameState = 38;
        sprites.load("sd_name17", R.drawable.sd_name17, 100, 100, 256, 64);
        sprites.load("sd_name18", R.drawable.sd_name18, 100, 100, 256, 64);
        sprites.load("sd_name19", R.drawable.sd_name19, 100, 100, 256, 64);
        sprites.load("sd_name20", R.drawable.sd_name20, 100, 100, 256, 64);
        sprites.load("sd_name21", R.drawable.sd_name21, 100, 100, 256, 64);

        Car3DActivity.gameState = 39;
        sprites.load("sd_name22", R.drawable.sd_name22, 100, 100, 256, 64);
        sprites.load("money01", R.drawable.money01, 100, 100, 256, 64);
        sprites.load("money02", R.drawable.money02, 100, 100, 256, 64);
        sprites.load("s_money04", R.drawable.s_money04, 100, 100, 256, 64);
        sprites.load("xian", R.drawable.xian, 100, 100, 1024, 256);

        Car3DActivity.gameState = 40;
        sprites.load("best", R.drawable.best, 100, 100, 256, 64);
        sprites.load("afte_the_model", R.drawable.afte_the_model, 100, 100, 256, 64);
        sprites.load("standard_mode", R.drawable.standard_mode, 100, 100, 256, 64);
        sprites.load("survival_mode", R.drawable.survival_mode, 100, 100, 256, 64);

        Car3DActivity.gameState = 41;
        sprites.load("ui_shop", R.drawable.ui_shop, 100, 100, 256, 64);
        sprites.load("ui_boostico", R.drawable.ui_boostico, 100, 100, 512, 64);
        sprites.load("ui_minesico", R.drawable.ui_minesico, 100, 100, 512, 64);
        sprites.load("ui_missico", R.drawable.ui_missico, 100, 100, 512, 64);

        Car3DActivity.gameState = 42;
        sprites.load("ui_miss2ico", R.drawable.ui_miss2ico, 100, 100, 512, 64);
        sprites.load("ui_money", R.drawable.ui_money, 100, 100, 512, 64);
        sprites.load("ui_money_01", R.drawable.ui_money_01, 100, 100, 512, 64);
        sprites.load("ui_boostico_01", R.drawable.ui_boostico_01, 100, 100, 512, 64);
        sprites.load("ui_minesico_01", R.drawable.ui_minesico_01, 100, 100, 512, 64);
        sprites.load("ui_missico_01", R.drawable.ui_missico_01, 100, 100, 512, 64);

        Car3DActivity.gameState = 43;
        sprites.load("ui_miss2ico_01", R.drawable.ui_miss2ico_01, 100, 100, 512, 64);
        sprites.load("ui_mall_01", R.drawable.ui_mall_01, 100, 100, 128, 64);
        sprites.load("ui_set_logo", R.drawable.ui_set_02, 100, 100, 128, 64);

        Car3DActivity.gameState = 44;
        this.lockTexture = sprites.get("lock");
        // The preview is created from scene 0's image, then marked -1 so the first frame reloads
        // it for the actual current track.
        trackImageTexture = new Texture(gl, 220, 140,
                appContext.getResources().openRawResource(Car3dSd.trackImages[Car3dSd.trackScenes[0]]), (byte) 0);
        trackImageTexture.textureIds[0] = -1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = true;
        Car3DActivity.gameState = 45;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // Re-applies the current page through changeScreen, so its side effects (settings labels,
        // main-page check) run again after the textures are rebuilt.
        int state = screenState;
        screenState = 1;
        this.changeScreen(state);

        // 加载赛车模型
        carModels = new CarModel[7];
        Car3DActivity.gameState = 46;
        CarLoader.init(gl, appContext);
        // Slots 0 to 4 come from CarLoader indices 0 to 4, and slots 5 and 6 from indices 7 and 8.
        // loadIndex is a static field, so it holds 7 after loading.
        for (loadIndex = 0; loadIndex < 7; loadIndex++)
        {
            if (loadIndex >= 5)
            {
                carModels[loadIndex] = CarLoader.load(loadIndex + 2);
            }
            else
            {
                carModels[loadIndex] = CarLoader.load(loadIndex);
            }
        }
        Car3DActivity.gameState = 58;
    }
}
