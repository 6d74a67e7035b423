/*
 * First-launch router shown at startup: it reads a locally stored user id and either opens the
 * main screen or registers the user remotely and then opens the tutorial. Each step runs as a use
 * case through the shared UseCaseExecutor, and its result arrives in an anonymous callback that
 * starts the next step. Registration builds the user payload from the default locale, a fresh
 * random UUID and the device's build fields. Both navigation paths finish this activity, so it is
 * left off the back stack.
 */
package com.zaltarix.ui.modules.splash;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Toast;

import com.zaltarix.R;
import com.zaltarix.data.api.model.ApiDevice;
import com.zaltarix.data.api.model.ApiUser;
import com.zaltarix.domain.executor.UseCaseExecutor;
import com.zaltarix.domain.usecase.GetUserUuid;
import com.zaltarix.domain.usecase.RegisterUser;
import com.zaltarix.domain.usecase.StoreUserUuid;
import com.zaltarix.domain.usecase.UseCase;
import com.zaltarix.injector.ProviderRepository;
import com.zaltarix.ui.modules.main.DailyAppActivity;
import com.zaltarix.ui.modules.tutorial.TutorialActivity;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;
import java.util.UUID;

public class SplashActivity extends AppCompatActivity {
    private UseCaseExecutor executor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts first so that failures in the rest of startup are captured.
        Fabric.with(this, new Crashlytics());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        executor = UseCaseExecutor.getInstance();

        checkRegisteredStatus();
    }

    private void checkRegisteredStatus() {
        executor.execute(
                new GetUserUuid(ProviderRepository.provideUuidRepository(this)),
                new UseCase.Result<String>() {
                    @Override
                    public void success(String id) {
                        // A stored id that is null or empty means this install is not registered
                        // yet.
                        if (id == null || id.isEmpty())
                            remoteRegisterUser();
                        else
                            showMainApp();
                    }

                    @Override
                    public void error(String error) {

                    }
                }
        );
    }

    private void remoteRegisterUser() {
        executor.execute(
                new RegisterUser(ProviderRepository.provideApiUserRepository(), fetchUserData()),
                new UseCase.Result<ApiUser>() {
                    @Override
                    public void success(ApiUser apiUser) {
                        // The identifier stored is the one in the server's reply, and then the
                        // tutorial opens; the store gets no result callback, so navigation does
                        // not wait on it.
                        localRegisterUser(apiUser.getIdentifier());
                        showTutorial();
                    }

                    @Override
                    public void error(String error) {
                        Toast.makeText(SplashActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    private void localRegisterUser(String identifier) {

        executor.execute(
                new StoreUserUuid(
                        ProviderRepository.provideUuidRepository(SplashActivity.this),
                        identifier),
                null);
    }

    private void showTutorial() {
        TutorialActivity.open(this);
        this.finish();
    }

    private void showMainApp() {
        DailyAppActivity.open(this);
        this.finish();
    }

    /**
     * The device block holds the model name, the product name in the version field, and the
     * manufacturer.
     */
    private ApiDevice fetchDeviceData(){
        ApiDevice.Builder builder = new ApiDevice.Builder();
        builder.name(Build.MODEL);
        builder.version(Build.PRODUCT);
        builder.manufacturer(Build.MANUFACTURER);
        return builder.build();
    }

    private ApiUser fetchUserData(){

        ApiUser.Builder builder = new ApiUser.Builder();
        builder.lang(Locale.getDefault().getLanguage());
        builder.country(Locale.getDefault().getCountry());
        // A new random UUID is generated on every call, so each registration attempt sends a
        // different identifier.
        builder.identifier(UUID.randomUUID().toString());
        builder.device(fetchDeviceData());
        return builder.build();
    }
}
