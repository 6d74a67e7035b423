/*
 * One onboarding slide: its title, text, image resource and button flag travel in the fragment's
 * argument Bundle and are read back when the view is created. The nested Builder collects the
 * values and hands itself to newInstance, which is the only place the arguments are written. On
 * the slide whose button is shown, a click sends the installed package names as a use case, opens
 * the main app and finishes the host activity.
 */
package com.zaltarix.ui.modules.tutorial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltarix.R;
import com.zaltarix.domain.executor.UseCaseExecutor;
import com.zaltarix.domain.usecase.SendUserApps;
import com.zaltarix.injector.ProviderRepository;
import com.zaltarix.ui.modules.main.DailyAppActivity;
import com.zaltarix.ui.utils.InstalledAppsManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TutorialFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them.
     */
    private static final String TITLE = "title";
    private static final String CONTENT = "text";
    private static final String IMAGE = "image";
    private static final String SHOW_BTN = "button";

    /**
     * Unset fields keep Java defaults: null strings, image 0 and showbutton false.
     */
    public static class Builder{
        private String title;
        private String text;
        private int image;
        private boolean showbutton;

        public Builder() {    }

        public Builder title(String title){this.title = title; return this;}
        public Builder text(String text){this.text = text; return this;}
        public Builder image(int image){this.image = image; return this;}
        public Builder showbutton(boolean show){this.showbutton = show; return this;}
        public TutorialFragment build(){
            return TutorialFragment.newInstance(this);
        }
    }

    /**
     * Values go into the arguments rather than fields because the framework keeps a fragment's
     * arguments when it recreates it, while fields set here would be lost.
     */
    private static TutorialFragment newInstance(Builder builder){
        TutorialFragment fragment = new TutorialFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, builder.title);
        args.putString(CONTENT, builder.text);
        args.putBoolean(SHOW_BTN, builder.showbutton);
        args.putInt(IMAGE, builder.image);
        fragment.setArguments(args);
        return fragment;
    }

    private void sendApps(){
        UseCaseExecutor.getInstance().execute(
                new SendUserApps(ProviderRepository.provideUserAppsRepository(getActivity()), getUserApps()),
                null);

    }

    /**
     * The package list is gathered at click time, when sendApps runs, not when the slide is built.
     */
    private List<String> getUserApps(){
        return InstalledAppsManager.getInstalledPackagenames(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = (TextView)view.findViewById(R.id.txtTutorialTitle);
        TextView text = (TextView)view.findViewById(R.id.txtTutorialText);
        ImageView image = (ImageView)view.findViewById(R.id.imgTutorial);
        Button button = (Button)view.findViewById(R.id.btnStart);
        TextView termsAndCondition = (TextView)view.findViewById(R.id.txt_terms_conditions);

        // getArguments is taken as non-null, which holds for instances made through the Builder.
        Bundle args = getArguments();
        String titleText = args.getString(TITLE);
        String textText = args.getString(CONTENT);
        int imageRes = args.getInt(IMAGE);
        boolean showButton = args.getBoolean(SHOW_BTN);

        button.setVisibility(showButton ? View.VISIBLE : View.GONE);

        // The terms text is filled as HTML with clickable links but kept hidden;
        // LinkMovementMethod is what makes its links respond to taps.
        termsAndCondition.setVisibility(View.GONE);
        termsAndCondition.setText(Html.fromHtml(getString(R.string.app_terms_and_conditions)));
        termsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());

        // Sends the installed apps, opens the main app and finishes the hosting activity, so Back
        // does not return to the tutorial.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApps();
                DailyAppActivity.open(getContext());
                getActivity().finish();
            }
        });

        title.setText(titleText);
        text.setText(textText);
        // Picasso loads the drawable resource id into the image view asynchronously.
        Picasso.with(view.getContext())
                .load(imageRes)
                .into(image);

    }
}
