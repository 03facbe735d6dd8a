/*
 * Runs the home screen: a navigation drawer showing user details, a search box, and a pager of ads
 * that advances on a timer. onCreate builds the services and wires them into a ToolbarPresenter
 * and a MainPresenter, which call back into this activity through the MainView methods showAds,
 * updateMenu and updateAvatar. initUI sets up the toolbar icon and looks up the drawer header
 * views that later calls depend on. Each onResume refreshes the avatar, notifies the presenter and
 * starts a new page timer, which onPause cancels; ads are requested once the window gains focus
 * and the pager has a measured size.
 */
package com.ixtevex.oper;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevex.oper.adapter.DemoPagerAdapter;
import com.ixtevex.oper.domain.Ad;
import com.ixtevex.oper.navigator.ScreenNavigator;
import com.ixtevex.oper.presenter.MainPresenter;
import com.ixtevex.oper.presenter.ToolbarPresenter;
import com.ixtevex.oper.repository.UserService;
import com.ixtevex.oper.service.AccountService;
import com.ixtevex.oper.service.AdsService;
import com.ixtevex.oper.service.ImageService;
import com.ixtevex.oper.util.ImageCache;
import com.ixtevex.oper.view.MainView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity extends ToolbarActivity implements MainView{

    /**
     * Kept as a field because resume, focus changes, search and logout all forward to it.
     */
    private MainPresenter mainPresenter;

    private ToolbarPresenter toolbarPresenter;

    @Bind(R.id.content) View contentView;

    @Bind(R.id.drawer_layout) DrawerLayout drawerLayout;

    @Bind(R.id.navigation_view) NavigationView navigationView;

    @Bind(R.id.viewpager_default) ViewPager defaultViewPager;

    @Bind(R.id.indicator_default) CircleIndicator circleIndicator;

    @Bind(R.id.search_text) EditText searchEditText;

    /**
     * Header views looked up in setupDrawerLayout; they stay null until initUI has run.
     */
    private ImageView avatar;

    private TextView userNameTextView;

    private TextView emailTextView;

    /**
     * Kept beyond onCreate because updateAvatar reads the avatar file path from it.
     */
    private ImageService imageService;

    /**
     * Index of the next pager item to show; it is read and written only on the UI thread through
     * RemindTask, and it is not reset on resume, so rotation continues where it stopped.
     */
    int page = 0;

    /**
     * Replaced by a new Timer on every onResume and cancelled in onPause, so rotation only runs
     * while the activity is in the foreground.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AccountService accountService = new AccountService(getOperApplication().getAppVersion());
        // userService and screenNavigator are each built once and handed to both presenters below.
        UserService userService = new UserService();
        imageService = new ImageService(this, getOperApplication().getAppVersion());
        ScreenNavigator screenNavigator = new ScreenNavigator(this);
        ImageCache imageCache = new ImageCache(this);

        AdsService adsService = new AdsService(getOperApplication().getAppVersion());
        adsService.setImageCache(imageCache);

        // This one presenter instance is registered with the base activity and also passed to the
        // main presenter, so both refer to the same object.
        toolbarPresenter = new ToolbarPresenter();
        toolbarPresenter.setToolbarView(this);
        toolbarPresenter.setUserService(userService);
        toolbarPresenter.setScreenNavigator(screenNavigator);
        setToolbarPresenter(toolbarPresenter);

        mainPresenter = new MainPresenter();
        mainPresenter.setAccountService(accountService);
        mainPresenter.setUserService(userService);
        mainPresenter.setScreenNavigator(screenNavigator);
        mainPresenter.setMainView(this);
        mainPresenter.setToolbarPresenter(toolbarPresenter);
        mainPresenter.setImageService(imageService);
        mainPresenter.setAdsService(adsService);
    }

    @Override
    public void initUI() {
        super.initUI();
        setupToolbar();
        setupDrawerLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updateAvatar dereferences the avatar view, so initUI must have run before the first
        // resume.
        updateAvatar();
        mainPresenter.onCreate();
        // Rotates ads every 4 seconds (4 * 1000 = 4000 ms), with the first switch made at once.
        pageSwitcher(4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the background timer from posting page changes while the activity is hidden; the
        // next resume builds a fresh timer.
        timer.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Home button shows the drawer icon set in setupToolbar, so a tap opens the
                // drawer from the start edge instead of navigating up.
                drawerLayout.openDrawer(GravityCompat.START);
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The pager's width and height are only meaningful after layout, which is why ads are
        // requested here rather than in onCreate; every regain of focus requests them again and
        // replaces the adapter.
        if(hasFocus){
            mainPresenter.showAds(defaultViewPager.getWidth(), defaultViewPager.getHeight());
            System.out.println(defaultViewPager.getWidth() + " x " + defaultViewPager.getHeight());
        }
    }

    @OnClick(R.id.search_button)
    public void onSearch(){
        // The text is passed on as typed, including an empty string.
        String searchText = searchEditText.getText().toString();
        mainPresenter.search(searchText);
    }

    /**
     * The View parameter fits the signature of a layout onClick handler and is not used.
     */
    public void startOrderActivity(View v){
        startActivity(OrderTypeActivity.class);
    }

    public void startPayActivity(View v){
        startActivity(PayActivity.class);
    }

    public void startEarnActivity(View v){
        startActivity(EarnActivity.class);
    }

    public void startRedeemActivity(View v){
        startActivity(RedeemActivity.class);
    }

    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Replaces the back arrow with the drawer menu icon, which onOptionsItemSelected
            // treats as opening the drawer; skipped when there is no action bar.
            actionBar.setHomeAsUpIndicator(R.mipmap.drawer_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupDrawerLayout() {
        // Header 0 is the drawer header whose avatar, name and email views are kept for
        // updateAvatar and updateMenu.
        View header = navigationView.getHeaderView(0);
        avatar = (ImageView) header.findViewById(R.id.avatar);
        userNameTextView = (TextView) header.findViewById(R.id.drawer_username);
        emailTextView = (TextView) header.findViewById(R.id.drawer_email);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.drawer_addresses:
                        startActivity(AddressManagerActivity.class);
                        break;

                    case R.id.drawer_add_card:
                        startActivity(CardsManagerActivity.class);
                        break;

                    case R.id.drawer_free_food:
                        startActivity(FreeFoodActivity.class);
                        break;

                    case R.id.drawer_promotions:
                        startActivity(PromotionsActivity.class);
                        break;

                    case R.id.drawer_support:
                        startActivity(SupportActivity.class);
                        break;

                    case R.id.drawer_settings:
                        startActivity(SettingsActivity.class);
                        break;

                    case R.id.drawer_logout:
                        logout();
                        break;
                }
                // The drawer closes for every item, including ids not matched above, and returning
                // true marks the item as selected.
                drawerLayout.closeDrawers();
                return true;
            }
        });
    }

    private void logout() {
        // The presenter is told of the logout before the activity finishes.
        mainPresenter.onLogout();
        finish();
    }

    @Override
    public void showAds(List<Ad> ads) {
        // A new adapter is built on each call, so the pager shows only the latest ad list.
        DemoPagerAdapter customPagerAdapter = new DemoPagerAdapter(getSupportFragmentManager(), ads);
        defaultViewPager.setAdapter(customPagerAdapter);
        // The indicator is attached after the adapter is set so its dots follow the new pages.
        circleIndicator.setViewPager(defaultViewPager);
        customPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMenu(String userName, String email) {
        userNameTextView.setText(userName);
        emailTextView.setText(email);
    }

    @Override
    public void updateAvatar() {
        // If the file at the avatar path is missing or cannot be decoded, decodeFile returns null
        // and the image view is cleared.
        avatar.setImageBitmap(BitmapFactory.decodeFile(imageService.getAvatarPath()));
    }

    //Define your pager scroll interval
    public void pageSwitcher(int seconds) {
        timer = new Timer(); //At this line a new Thread will be created
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000); //period in milliseconds
    }

    /**
     * Each tick only posts the page change to the UI thread, so the timer thread itself never
     * touches the pager.
     */
    class RemindTask extends TimerTask {

        @Override
        public void run() {

            // As the TimerTask run on a seprate thread from UI thread we have
            // to call runOnUiThread to do work on UI thread.
            runOnUiThread(new Runnable() {
                public void run() {

                    // With the post-increment, ticks show items 0, 1, 2, then start again at 0.
                    if (page > 2) {
                        page = 0;
                        defaultViewPager.setCurrentItem(page++);
                    } else {
                        defaultViewPager.setCurrentItem(page++);
                    }
                }
            });

        }
    }
}
