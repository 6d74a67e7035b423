package com.zaltarix;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zaltarix.ui.modules.tutorial.TutorialActivity;
import com.zaltarix.ui.modules.tutorial.TutorialAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

  @Test public void showsThreePagesWithStartOnTheLastOnly() {
    TutorialActivity activity = Robolectric.setupActivity(TutorialActivity.class);
    ViewPager pager = activity.findViewById(R.id.pager);
    TutorialAdapter adapter = (TutorialAdapter) pager.getAdapter();
    int[] titles = {R.string.txt_onboarding_title_big_app, R.string.txt_onboarding_title_deals,
        R.string.txt_onboarding_title_for_you};
    assertEquals(3, adapter.getCount());
    for (int i = 0; i < 3; i++) {
      pager.setCurrentItem(i, false);
      View page = adapter.getItem(i).getView();
      assertEquals(activity.getString(titles[i]),
          ((TextView) page.findViewById(R.id.txtTutorialTitle)).getText().toString());
      assertEquals(i == 2 ? View.VISIBLE : View.GONE,
          page.findViewById(R.id.btnStart).getVisibility());
    }
  }
}
