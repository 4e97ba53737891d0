/*
 * Main screen of the app. It combines a navigation drawer, a two-page ViewPager whose tab labels
 * and thumb animate on page change, a pop-up menu, links to the hidden picture, video, audio and
 * file screens, app sharing, and an interstitial ad. onCreate computes slideDistance, builds the
 * views and then the animations that depend on it, checks hidden data, starts the lock service and
 * loads the first ad. Most clicks navigate and then show the interstitial if one is loaded. The ad
 * listener requests a new ad after each close or failed load. Back must be pressed twice within
 * three seconds to finish the screen.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.gallery.vault.smartapps.protector.AdConfig;
import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.AudioHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.FileHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.PicHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.VideoHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.service.HideImageService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.MainPagerAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.actionview.ActionView;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;
import com.cyrovio.gallery.vault.smartapps.protector.utils.BitmapSaver;
import com.cyrovio.gallery.vault.smartapps.protector.utils.DensityUtil;
import com.cyrovio.gallery.vault.smartapps.protector.utils.ScreenUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class AGV_LockMainActivity extends BaseActivity {

    /**
     * Static, so the armed state belongs to the class rather than one instance. The first back
     * press sets it, and exitHandler clears it 3 s later.
     */
    static boolean exitArmed = false;
    /**
     * The same object as this. Inner code uses it wherever the activity is needed as a Context.
     */
    private AGV_LockMainActivity activity;
    private MainPagerAdapter pagerAdapter;
    private ImageView menuButton;
    /**
     * Horizontal distance in pixels for the tab thumb slide. onCreate sets it to half the screen
     * width, and it must be set before initAnimations reads it.
     */
    private int slideDistance = 0;
    private DrawerLayout drawerLayout;
    private ImageView drawerLogo;
    private TextView lockStatusText;
    private TextView tabLock;
    private View tabThumb;
    private TextView tabBox;
    private ActionView moreButton;
    private ViewPager viewPager;
    private View popBackground;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    private AlphaAnimation fadeInAnim;
    private AlphaAnimation fadeOutAnim;
    private ScaleAnimation scaleInAnim;
    private ScaleAnimation scaleOutAnim;
    private InterstitialAd interstitialAd;

    /**
     * Initialize views
     */
    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        RelativeLayout drawerContent = (RelativeLayout) findViewById(R.id.menu);
        // The drawer spans the screen width minus 48 dp, which leaves a strip of the content
        // visible. For example, a 1080 px wide screen at density 3.0 gives 1080 - 144 = 936 px.
        int drawerWidth = getResources().getDisplayMetrics().widthPixels - DensityUtil
                .dp2px(activity, 48);
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) drawerContent
                .getLayoutParams();
        params.width = drawerWidth;
        drawerContent.setLayoutParams(params);

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerSlide(View view, float offset) {
            }

            @Override
            public void onDrawerStateChanged(int state) {
            }
        });

        lockStatusText = (TextView) findViewById(R.id.tv_lock_status);
        drawerLogo = (ImageView) findViewById(R.id.drawer_logo);

        moreButton = (ActionView) findViewById(R.id.btn_more);

        tabBox = (TextView) findViewById(R.id.tab_box);
        tabLock = (TextView) findViewById(R.id.tab_lock);
        tabThumb = findViewById(R.id.tab_thumb);
        RelativeLayout.LayoutParams tabParams = (RelativeLayout.LayoutParams) tabThumb
                .getLayoutParams();
        tabParams.width = 0;
        // The params object was changed in place rather than passed back through setLayoutParams,
        // so requestLayout is what applies the new width.
        tabThumb.requestLayout();

        viewPager = (ViewPager) findViewById(R.id.vp_main);
        pagerAdapter = new MainPagerAdapter(activity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        popBackground = findViewById(R.id.pop_background);
        // The pop-up starts hidden. btn_more shows it, and taps on pop_background or on a pop-up
        // entry hide it again.
        popBackground.setVisibility(View.INVISIBLE);

        menuButton = (ImageView) findViewById(R.id.btn_menu);
    }

    private void initAnimations() {
        AccelerateInterpolator ai = new AccelerateInterpolator();

        // The slide animations move along x only, between slideDistance and 0. With slideDistance
        // 540, the thumb moves 540 px on each page change.
        slideInAnim = new TranslateAnimation(slideDistance, 0, 0, 0);
        slideOutAnim = new TranslateAnimation(0, slideDistance, 0, 0);
        fadeOutAnim = new AlphaAnimation(1.0f, 0.3f);
        fadeInAnim = new AlphaAnimation(0.3f, 1.0f);
        // The pivot sits at the view's right edge and top (x 1.0, y 0, relative to itself), so the
        // pop-up grows from its top-right corner over 160 ms.
        scaleInAnim = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        scaleOutAnim = new ScaleAnimation(1.0f, 0, 1.0f, 0, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0);

        scaleInAnim.setDuration(160);
        scaleInAnim.setInterpolator(ai);
        scaleOutAnim.setDuration(160);
        scaleOutAnim.setInterpolator(ai);

        // fillAfter together with fillEnabled keeps each view at the animation's end state after
        // it finishes. Without them, the thumb and labels would snap back to their laid-out
        // position and full alpha.
        slideInAnim.setFillAfter(true);
        slideInAnim.setFillEnabled(true);
        slideInAnim.setDuration(300);
        slideInAnim.setInterpolator(ai);

        slideOutAnim.setFillAfter(true);
        slideOutAnim.setFillEnabled(true);
        slideOutAnim.setDuration(300);
        slideOutAnim.setInterpolator(ai);

        fadeOutAnim.setFillAfter(true);
        fadeOutAnim.setFillEnabled(true);
        fadeOutAnim.setDuration(300);
        fadeOutAnim.setInterpolator(ai);

        fadeInAnim.setFillAfter(true);
        fadeInAnim.setFillEnabled(true);
        fadeInAnim.setDuration(300);
        fadeInAnim.setInterpolator(ai);

        // The page listener only reacts to page changes, so at start the box label is dimmed to
        // the same 0.3 alpha that fadeOutAnim leaves. This matches page 0 being the current page.
        AlphaAnimation alphaForCountAnim = new AlphaAnimation(0.3f, 0.3f);
        alphaForCountAnim.setFillAfter(true);
        alphaForCountAnim.setFillEnabled(true);
        tabBox.startAnimation(alphaForCountAnim);
    }

    /**
     * Updates the lock status text and the drawer logo
     */
    final void refreshLockStatus() {
        // Both branches set the same logo; only the status text depends on the lock state.
        if (AppLockApplication.getInstance().isLockEnabled()) {
            lockStatusText.setText(R.string.server_startlock_detail);
            drawerLogo.setImageResource(R.mipmap.ic_launcher);
        }
        else {
            lockStatusText.setText(R.string.server_unlock_detail);
            drawerLogo.setImageResource(R.mipmap.ic_launcher);
        }
    }

    /**
     * 主页返回事件, 按下一次显示, 3s后若没有第二次点击, 则不执行返回
     * </br>
     * 第二次点击则直接退出, 不执行系统的默认操作(
     * {@link android.app.Activity#onBackPressed()}) 退出操作
     */
    private void handleBackPress() {

        // The first press arms the exit, shows a toast and posts a message 3000 ms later. A second
        // press while still armed finishes the activity. For example, presses at 0 s and 2 s exit
        // the screen. Presses at 0 s and 4 s only re-arm it.
        if (!exitArmed) {
            exitArmed = true;
            Toast.makeText(getApplicationContext(), getString(R.string.enter_double_exit),
                    Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 3000);
        }
        else {
            finish();
        }
    }

    /**
     * Any message clears exitArmed. The only message this code posts is the delayed one from
     * handleBackPress.
     */
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            exitArmed = false;
        }
    };
    int tapCount = 0;
    String extraText = "";

    public void initAd() {
        // The listener is attached before the first loadAd, so its callbacks also cover that first
        // request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {


            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load immediately requests another ad.
                loadAd();
            }

            @Override
            public void onAdClosed() {
                // After an ad is closed, a fresh one is requested, since an interstitial that has
                // been shown cannot be shown again.
                loadAd();

            }
        });
        loadAd();
    }

    public void shareContent(String title, String subject, String sharetext, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A null or empty path makes this a text-only share.
        if (imgPath == null || imgPath.equals("")) {
            intent.setType("text/plain"); // 纯文本
        }
        else {
            File f = new File(imgPath);
            // An image is attached only when the path names an existing regular file. Its content
            // URI comes from FileProvider under the authority "<package>.fileprovider", which must
            // match a provider declared for this app.
            if (f.exists() && f.isFile()) {
                intent.setType("image/jpg");
                Uri u = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, sharetext);
        // NEW_TASK is set on the inner share intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // createChooser shows a target picker on every share, with title as its heading.
        startActivity(Intent.createChooser(intent, title));
    }

    protected void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    //分享
    void shareApp(){
        // The launcher icon is saved to a file first, because the share intent attaches an image
        // by the file's (content) URI.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
        // The path BitmapSaver returns is passed on as is. If it is null or empty, shareContent
        // falls back to text only.
        String imgPath = BitmapSaver.saveBitmap(bmp,this);

        String title = getString(R.string.pwdsetting_share_detail);
        shareContent(title,title,getString(R.string.pwdsetting_share_text),imgPath);

    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

            // Every case except btn_more, pop_background, btn_lock_hub and slide_share shows the
            // interstitial after its own action. The isLoaded check keeps show from being called
            // before an ad is ready.
            case R.id.btn_menu:
                drawerLayout.openDrawer(Gravity.LEFT);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                break;
            case R.id.tab_lock:
                viewPager.setCurrentItem(0, true);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                break;
            case R.id.tab_box:
                viewPager.setCurrentItem(1, true);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                break;
            case R.id.drawer_logo:

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case R.id.slide_image_encrypy:
                startActivity(new Intent(activity, PicHideActivity.class));

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case R.id.slide_video_encrypy:

                startActivity(new Intent(activity, VideoHideActivity.class));

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case R.id.slide_audio_encrypy:
                startActivity(new Intent(activity, AudioHideActivity.class));

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case R.id.slide_file_encrypy:
                startActivity(new Intent(activity, FileHideActivity.class));

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case R.id.btn_more:
                popBackground.setVisibility(View.VISIBLE);
                // The pop-up is made visible before the scale animation starts, so it is drawn
                // while it grows.
                popBackground.startAnimation(scaleInAnim);
                break;
            case R.id.pop_background:
                popBackground.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_lock_hub:
                startActivity(new Intent(this, AGV_GuideActivity.class));
                break;
            case R.id.lr_pop_log:
                // The pop-up is hidden before leaving, so it is closed when the user comes back.
                popBackground.setVisibility(View.INVISIBLE);
                startActivity(new Intent(this, AGV_LookMyPrivateActivity.class));

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case R.id.lr_pop_set:
                popBackground.setVisibility(View.INVISIBLE);
                startActivity(new Intent(this, AGV_AppSettingActivity.class));

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case R.id.slide_usage_access:

                Intent intent;
                // The usage access settings action exists from API 21 (Lollipop). On older devices
                // nothing opens, but a loaded ad is still shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                }
                else {
                    intent = null;
                }

                if (intent != null) {
                    startActivity(intent);
                }
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                break;
            case R.id.slide_share:

                shareApp();

                break;
        }

        // super.onClickEvent runs for every id, including those with no case here.
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before initViews, which passes activity to DensityUtil and
        // MainPagerAdapter.
        activity = this;

        setContentView(R.layout.agv_activity_lock_main);

        View menuView = findViewById(R.id.menu);
        setupRootView(menuView);

        // half of the screen width
        slideDistance = ScreenUtil.getScreenSize(activity)[0] / 2;

        // This order is required. slideDistance is set just above, initViews assigns tabBox, and
        // initAnimations then reads both.
        initViews();
        initAnimations();

        // check hide service
        HideImageService hideImageService = new HideImageService(getApplicationContext());
        hideImageService.checkHiddenData();

        //主页加载时, 判断是否是第一次使用, 使服务初始化
        startLockService();

        // interstitialAd stays null until this call, and onClickEvent uses it without a null
        // check. Click handling therefore relies on onCreate having finished.
        initAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 重写系统按钮点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is never passed to super.onKeyDown, so only handleBackPress decides whether
        // the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the adapter to refresh its pages on every resume, so they reflect data changed in
        // other screens.
        pagerAdapter.notifyDataSetChanged();
        refreshLockStatus();

        // Pending-config handling identical to the guide screen's: the config screen is started
        // and the flag is then cleared, so it opens once.
        if (AppLockApplication.getInstance().isSecretConfigPending()) {
            startActivity(new Intent(this, AGV_SecretConfig.class));
            AppLockApplication.getInstance().setSecretConfigPending(false);
        }
    }

    /**
     * 服务未启动, 则启动服务
     */
    public void startLockService() {
        // Uses the same saved flag as the guide screen's startLockService. Whichever screen runs
        // first starts the service, and the other skips it.
        if (!AppSettings.isLockServiceStarted()) {

            AppLogger.log("mira", "testService_start");
            startService(new Intent(
                    "com.cyrovio.gallery.vault.smartapps.protector.service.LockService").setPackage("com.cyrovio.gallery.vault.smartapps.protector"));
            AppSettings.setLockServiceStarted(true);
        }
    }

    /**
     * Drives the tab indicators from page selection. The scroll callbacks are left empty.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // On page 0, the thumb slides back to its start, the lock label fades up to full alpha
            // and the box label dims to 0.3. Any other page does the reverse. clearAnimation first
            // drops any running animation, so a quick swipe always starts a fresh one.
            if (position == 0) {

                tabThumb.clearAnimation();
                tabThumb.startAnimation(slideInAnim);
                tabBox.clearAnimation();
                tabBox.startAnimation(fadeOutAnim);
                tabLock.clearAnimation();
                tabLock.startAnimation(fadeInAnim);

            }
            else {
                tabThumb.clearAnimation();
                tabThumb.startAnimation(slideOutAnim);
                tabBox.clearAnimation();
                tabBox.startAnimation(fadeInAnim);
                tabLock.clearAnimation();
                tabLock.startAnimation(fadeOutAnim);
            }
        }
    }

}
