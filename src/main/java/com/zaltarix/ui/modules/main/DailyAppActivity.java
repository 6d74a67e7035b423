/*
 * Shows one app's details: name, developer, icon, HTML description, genre, a five-bar rating
 * histogram with its average, and a horizontal strip of screenshots. onCreate binds the views and
 * creates the presenter, then fetches the user id through the shared executor and hands it to
 * presenter.init. The presenter calls back setupAppInfo, setupScreenshots and showFab, and each of
 * these posts its view work through runOnUiThread, whatever thread the presenter calls from. A FAB
 * tap goes to the presenter, which opens the store listing. The options menu offers sharing the
 * app name and opening the alternatives screen, and screen views, downloads and shares are
 * reported to the event tracker.
 */
package com.zaltarix.ui.modules.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaltarix.R;
import com.zaltarix.domain.executor.UseCaseExecutor;
import com.zaltarix.domain.model.GpApp;
import com.zaltarix.domain.usecase.GetUserUuid;
import com.zaltarix.domain.usecase.UseCase;
import com.zaltarix.injector.ProviderRepository;
import com.zaltarix.injector.TrackerProvider;
import com.zaltarix.ui.modules.alternatives.AlternativesActivity;
import com.zaltarix.ui.utils.EventTrackManager;
import com.zaltarix.ui.utils.InstalledAppsManager;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.text.DecimalFormat;
import java.util.List;

public class DailyAppActivity extends AppCompatActivity implements MainContract.View {

    /**
     * Event names sent to the tracker on a download tap and on a share; SCREEN_NAME is reported on
     * every resume.
     */
    private static final String EVENT_DOWNLOAD = "daily app download";
    private static final String EVENT_SHARE = "daily app share";
    private static final String SCREEN_NAME = "Daily App Screen";
    private FloatingActionButton fab;
    private RecyclerView recyclerView;
    private MainContract.Actions presenter;
    private TextView appName, appGenre, developerName, description;
    private ImageView appIcon;
    private RatingBar ratingStars;
    private ProgressBar oneStar, twoStar, threeStar, fourStar, fiveStar;
    private TextView txtProgress_one, txtProgress_two, txtProgress_three, txtProgress_four, txtProgress_five, txtAverage;
    private EventTrackManager eventTrackManager;
    private Toolbar toolbar;

    /**
     * Starts this screen with a bare intent, no extras.
     */
    public static void open(Context context) {
        Intent main = new Intent(context, DailyAppActivity.class);
        context.startActivity(main);
    }

    @Override protected void onResume() {
        super.onResume();
        // Tracking here rather than in onCreate counts every return to the screen, not just its
        // creation.
        eventTrackManager.trackScreen(SCREEN_NAME);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up before the layout is inflated, so failures while binding views
        // are caught too.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_daily_app);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The presenter only calls showFab(true) after the app has loaded, and a FAB tap reaches
        // presenter.downloadApp, which reads that loaded app.
        presenter = new MainPresenter(this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                tapDownloadCurrentApp();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        appName = (TextView) findViewById(R.id.txtAppName);
        appGenre = (TextView) findViewById(R.id.txtGenre);
        developerName = (TextView) findViewById(R.id.txtDeveloperName);
        description = (TextView) findViewById(R.id.txtDescription);
        appIcon = (ImageView) findViewById(R.id.imgAppIcon);
        ratingStars = (RatingBar) findViewById(R.id.ratingAverage);
        oneStar = (ProgressBar) findViewById(R.id.progress_one);
        twoStar = (ProgressBar) findViewById(R.id.progress_two);
        threeStar = (ProgressBar) findViewById(R.id.progress_three);
        fourStar = (ProgressBar) findViewById(R.id.progress_four);
        fiveStar = (ProgressBar) findViewById(R.id.progress_five);
        txtProgress_one = (TextView) findViewById(R.id.txtProgress_one);
        txtProgress_two = (TextView) findViewById(R.id.txtProgress_two);
        txtProgress_three = (TextView) findViewById(R.id.txtProgress_three);
        txtProgress_four = (TextView) findViewById(R.id.txtProgress_four);
        txtProgress_five = (TextView) findViewById(R.id.txtProgress_five);
        txtAverage = (TextView) findViewById(R.id.txtStarsAverage);
        // Assigned here because onResume, which runs after onCreate, uses it straight away.
        eventTrackManager = TrackerProvider.provideEventTrackManager(this);
        // The layout manager is in place before setupScreenshots later attaches an adapter.
        setupHorizontalRecycler();
        // The user id is loaded asynchronously and only its success starts the presenter; an error
        // is ignored, leaving the screen unfilled.
        UseCaseExecutor.getInstance()
                .execute(new GetUserUuid(ProviderRepository.provideUuidRepository(this)), new UseCase.Result<String>() {
                    @Override public void success(String id) {
                        presenter.init(id);
                    }

                    @Override public void error(String message) {
                    }
                });
    }

    @Override public void tapDownloadCurrentApp() {
        presenter.downloadApp();
        eventTrackManager.trackEvent(EVENT_DOWNLOAD);
    }

    /**
     * Tries the market: scheme first; if no app handles it, startActivity throws
     * ActivityNotFoundException and the Play Store web page for the same package is opened
     * instead.
     */
    @Override public void goDownloadApp(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override public void setupAppInfo(final GpApp item) {
        // View updates are posted to the UI thread, whatever thread the presenter calls from.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                appName.setText(item.getName());
                developerName.setText(item.getDeveloperName());
                Picasso.with(DailyAppActivity.this).load(item.getIcon()).into(appIcon);
                // The description is treated as HTML markup, so tags in it are rendered rather
                // than shown as text.
                description.setText(Html.fromHtml(item.getDescription()));
                appGenre.setText(item.getGenre());
                setStars(item.getStars());
            }
        });
    }

    /**
     * Expects all of keys 1 to 5 in the array. A missing key gives a null Integer, and unboxing it
     * throws. Counts 1:10, 2:0, 3:0, 4:0, 5:30 give total 40, weighted sum 160 and average 4.0.
     * With no ratings at all the average is 0.
     */
    private void setStars(SparseArray<Integer> stars) {
        // One shared maximum for all five bars keeps them comparable: counts 10, 0, 0, 0, 30 give
        // max 30, so the five-star bar is full and the one-star bar a third full.
        Integer max = 0;
        max = Math.max(max, stars.get(1));
        max = Math.max(max, stars.get(2));
        max = Math.max(max, stars.get(3));
        max = Math.max(max, stars.get(4));
        max = Math.max(max, stars.get(5));
        Integer totalStars = stars.get(1) + stars.get(2) + stars.get(3) + stars.get(4) + stars.get(5);
        // The float factors avoid integer division; with no ratings the float 0/0 yields NaN,
        // which the next line overwrites.
        Float average = (stars.get(1) + stars.get(2) * 2f + stars.get(3) * 3f + stars.get(4) * 4f + stars.get(5) * 5f)
                / totalStars;
        if (totalStars == 0) average = 0f;
        oneStar.setMax(max);
        twoStar.setMax(max);
        threeStar.setMax(max);
        fourStar.setMax(max);
        fiveStar.setMax(max);
        oneStar.setProgress(stars.get(1));
        twoStar.setProgress(stars.get(2));
        threeStar.setProgress(stars.get(3));
        fourStar.setProgress(stars.get(4));
        fiveStar.setProgress(stars.get(5));
        // Counts get grouping separators, so 1234567 shows as "1,234,567"; the average keeps at
        // most one decimal, so 4.0 shows as "4" and 3.76 as "3.8".
        final DecimalFormat formatter = new DecimalFormat("#,###,###");
        final DecimalFormat averageFormatter = new DecimalFormat("#.#");
        txtProgress_one.setText(formatter.format(stars.get(1)));
        txtProgress_two.setText(formatter.format(stars.get(2)));
        txtProgress_three.setText(formatter.format(stars.get(3)));
        txtProgress_four.setText(formatter.format(stars.get(4)));
        txtProgress_five.setText(formatter.format(stars.get(5)));
        txtAverage.setText(averageFormatter.format(average));
        ratingStars.setRating(average);
    }

    /**
     * A new adapter is built for each call, replacing any earlier list; taps on any screenshot are
     * forwarded to the presenter.
     */
    @Override public void setupScreenshots(final List<String> urls) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                ScreenshotAdapter adapter = new ScreenshotAdapter(urls, new ScreenshotAdapter.ScreenshotClickListener() {
                    @Override public void onScreenshotClick() {
                        presenter.onTapScreenshot();
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });
    }

    private void setupHorizontalRecycler() {
        // Tells the RecyclerView its own size does not depend on the adapter's contents, so
        // changes to the items need not remeasure it.
        recyclerView.setHasFixedSize(true);
        // Horizontal and not reversed, so screenshots run left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Posted to the UI thread like the other presenter callbacks.
     */
    @Override public void showFab(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                if(show) fab.show();
                else fab.hide();
            }
        });
    }

    /**
     * The presenter uses this context to obtain its repositories.
     */
    @Override public Context getContext() {
        return this;
    }

    /**
     * Fetches the full installed package list on each call and searches it linearly.
     */
    @Override public boolean checkAppIsInstalled(String packageName) {
        List<String> apps = InstalledAppsManager.getInstalledPackagenames(this);
        return apps.contains(packageName);
    }

    /**
     * The package name itself is used as the event name, so each installed app is tracked as its
     * own event.
     */
    @Override public void trackInstalledApp(String packageName) {
        eventTrackManager.trackEvent(packageName);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Share and alternatives are handled here and report true; any other item goes to the
     * superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean actionExecuted;
        switch (item.getItemId()) {
            case R.id.menu_item_share:
                shareText();
                actionExecuted = true;
                break;
            case R.id.menu_item_alternatives:
                showAlternatives();
                actionExecuted = true;
                break;
            default:
                actionExecuted = super.onOptionsItemSelected(item);
                break;
        }
        return actionExecuted;
    }

    public void showAlternatives() {
        AlternativesActivity.open(this);
    }

    public void shareText() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        final String placeholder = getString(R.string.txt_share_placeholder);
        // Fills the placeholder string with the app name currently shown, so a share before the
        // app loads uses whatever the TextView holds.
        final String shareBodyText = String.format(placeholder, appName.getText());
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(intent, getString(R.string.action_share)));
        // The share event is tracked once the chooser is started, whether or not the user picks a
        // target.
        eventTrackManager.trackEvent(EVENT_SHARE);
    }

}
