/*
 * Onboarding screen that pages through three fixed tutorial slides with a dot indicator. open
 * starts it from any Context; onCreate builds the adapter, attaches it to the ViewPager and then
 * binds the indicator to that pager.
 */
package com.zaltarix.ui.modules.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.zaltarix.R;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends AppCompatActivity {
    private ViewPager pager;
    private CirclePageIndicator pagerIndicator;

    /**
     * Starts the activity with a plain explicit intent that carries no extras.
     */
    public static void open(Context context){
        Intent tutorial = new Intent(context, TutorialActivity.class);
        context.startActivity(tutorial);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(getAdapter());
        pagerIndicator = (CirclePageIndicator) findViewById(R.id.pagerIndicator);
        // The indicator reads the pager's adapter, so the adapter has to be set on the pager
        // before this call.
        pagerIndicator.setViewPager(pager);
    }

    /**
     * Each page is a TutorialFragment that takes its title, body text and image from resources;
     * only the third and last page sets showbutton to true, so the start button appears there
     * alone.
     */
    private FragmentStatePagerAdapter getAdapter(){
        TutorialAdapter adapter = new TutorialAdapter(getSupportFragmentManager());
        adapter.addPage(new TutorialFragment.Builder()
                .title(getString(R.string.txt_onboarding_title_big_app))
                .text(getString(R.string.txt_onboarding_text_big_app))
                .image(R.drawable.img_tutorial_big_app)
                .showbutton(false)
                .build());


        adapter.addPage(new TutorialFragment.Builder()
                .title(getString(R.string.txt_onboarding_title_deals))
                .text(getString(R.string.txt_onboarding_text_deals))
                .image(R.drawable.img_tutorial_deals)
                .showbutton(false)
                .build());


        adapter.addPage(new TutorialFragment.Builder()
                .title(getString(R.string.txt_onboarding_title_for_you))
                .text(getString(R.string.txt_onboarding_text_for_you))
                .image(R.drawable.img_tutorial_for_you)
                .showbutton(true)
                .build());

        return adapter;
    }
}
