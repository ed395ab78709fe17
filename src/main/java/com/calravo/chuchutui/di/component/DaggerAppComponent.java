/*
 * Builds the application's dependency graph and hands out injectors for its activities, services
 * and support-library fragments. AppComponentBuilder takes the AppApplication, and initialize
 * wires application-wide providers for the Context, RetrofitManager and PreferenceStore. Each of
 * these is wrapped in DoubleCheck, so one instance is shared across the component. Six
 * DispatchingAndroidInjector providers map classes to injector factories, and
 * inject(AppApplication) places them on the application. A mapped class is injected either through
 * a per-screen subcomponent, whose builder is seeded with the instance and wires view, model,
 * presenter and screen in that order, or through injectWith, which wraps a members injector
 * resolved at injection time. Subcomponents read the shared providers from the enclosing instance,
 * so they only work once initialize has finished.
 */
package com.calravo.chuchutui.di.component;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.priletor.core.network.retrofit.RetrofitManager;
import com.priletor.core.prefs.PreferenceStore;
import com.calravo.chuchutui.AppApplication;
import com.calravo.chuchutui.AppApplication_MembersInjector;
import com.calravo.chuchutui.ad.AdActivity;
import com.calravo.chuchutui.business.async.AsyncServerInfoService;
import com.calravo.chuchutui.business.async.AsyncServerInfoService_MembersInjector;
import com.calravo.chuchutui.im.messagecenter.activity.view.MessageCenterActivity;
import com.calravo.chuchutui.kouling.ChuChuKouLingService;
import com.calravo.chuchutui.kouling.ChuChuKouLingService_MembersInjector;
import com.calravo.chuchutui.upload.UploadImageActivity;
import com.calravo.chuchutui.account.InviteCodeActivity;
import com.calravo.chuchutui.account.InviteCodeActivity_MembersInjector;
import com.calravo.chuchutui.account.InviteCodeModel;
import com.calravo.chuchutui.account.InviteCodeModel_Factory;
import com.calravo.chuchutui.account.InviteCodeModelMembersInjector;
import com.calravo.chuchutui.account.InviteCodePresenter;
import com.calravo.chuchutui.account.InviteCodePresenterFactory;
import com.calravo.chuchutui.account.InviteCodePresenterMembersInjector;
import com.calravo.chuchutui.account.InviteCodeContract;
import com.calravo.chuchutui.account.LoginActivity;
import com.calravo.chuchutui.account.LoginActivityMembersInjector;
import com.calravo.chuchutui.account.LoginModel;
import com.calravo.chuchutui.account.LoginModelFactory;
import com.calravo.chuchutui.account.LoginModelMembersInjector;
import com.calravo.chuchutui.account.LoginPresenter;
import com.calravo.chuchutui.account.LoginPresenterFactory;
import com.calravo.chuchutui.account.LoginPresenterMembersInjector;
import com.calravo.chuchutui.account.LoginView;
import com.calravo.chuchutui.account.di.subcomponent.InviteCodeActivitySubcomponent;
import com.calravo.chuchutui.account.di.subcomponent.LoginActivitySubcomponent;
import com.calravo.chuchutui.account.di.module.InviteCodeModule;
import com.calravo.chuchutui.account.di.module.InviteCodeModuleFactory;
import com.calravo.chuchutui.account.di.module.LoginModule;
import com.calravo.chuchutui.account.di.module.LoginModuleFactory;
import com.calravo.chuchutui.accounthlt.LoginHltPresenter;
import com.calravo.chuchutui.accounthlt.LoginHltPresenterFactory;
import com.calravo.chuchutui.accounthlt.LoginHltPresenterInjector;
import com.calravo.chuchutui.accounthlt.LoginHltPresenter2;
import com.calravo.chuchutui.accounthlt.LoginHltPresenterFactory2;
import com.calravo.chuchutui.accounthlt.LoginHltPresenterMembersInjector;
import com.calravo.chuchutui.accounthlt.LoginHltView;
import com.calravo.chuchutui.accounthlt.LoginHltActivity;
import com.calravo.chuchutui.accounthlt.LoginHltActivityInjector;
import com.calravo.chuchutui.accounthlt.RegistHltActivity;
import com.calravo.chuchutui.accounthlt.RegistHltActivityMembersInjector;
import com.calravo.chuchutui.accounthlt.subcomponent.LoginHltActivitySubcomponent;
import com.calravo.chuchutui.accounthlt.subcomponent.RegistHltActivitySubcomponent;
import com.calravo.chuchutui.accounthlt.module.LoginHltModule;
import com.calravo.chuchutui.accounthlt.module.LoginHltModuleProvideViewFactory;
import com.calravo.chuchutui.accounthlt.module.RegistHltModule;
import com.calravo.chuchutui.accounthlt.module.RegistHltModuleProvideViewFactory;
import com.calravo.chuchutui.di.module.AppContextFactory;
import com.calravo.chuchutui.di.module.AppModule;
import com.calravo.chuchutui.di.module.NetworkManagerFactory;
import com.calravo.chuchutui.di.module.SharedPrefsFactory;
import com.calravo.chuchutui.home.HomeWebModel;
import com.calravo.chuchutui.home.HomeWebModel_Factory;
import com.calravo.chuchutui.home.HomeWebModel_MembersInjector;
import com.calravo.chuchutui.home.HomeWebPresenter;
import com.calravo.chuchutui.home.HomeWebPresenter_Factory;
import com.calravo.chuchutui.home.HomeWebPresenter_MembersInjector;
import com.calravo.chuchutui.home.HomeWebView;
import com.calravo.chuchutui.home.HomeWebFragment;
import com.calravo.chuchutui.home.HomeWebFragment_MembersInjector;
import com.calravo.chuchutui.home.injection.subcomponent.HomeWebFragmentSubcomponent;
import com.calravo.chuchutui.home.injection.module.HomeWebFragmentModule;
import com.calravo.chuchutui.home.injection.module.HomeWebFragmentModule_ProvideViewFactory;
import com.calravo.chuchutui.main.MainActivity;
import com.calravo.chuchutui.main.MainActivityMembersInjector;
import com.calravo.chuchutui.main.MainModel;
import com.calravo.chuchutui.main.MainModelFactory;
import com.calravo.chuchutui.main.MainModelMembersInjector;
import com.calravo.chuchutui.main.MainPresenter;
import com.calravo.chuchutui.main.MainPresenterFactory;
import com.calravo.chuchutui.main.MainPresenterMembersInjector;
import com.calravo.chuchutui.main.MainView;
import com.calravo.chuchutui.main.inject.subcomponent.MainActivitySubcomponent;
import com.calravo.chuchutui.main.inject.module.MainActivityModule;
import com.calravo.chuchutui.main.inject.module.MainActivityModuleProvideFactory;
import com.calravo.chuchutui.splash.SplashActivity;
import com.calravo.chuchutui.splash.SplashActivity_MembersInjector;
import com.calravo.chuchutui.splash.SplashModel;
import com.calravo.chuchutui.splash.SplashModel_Factory;
import com.calravo.chuchutui.splash.SplashModel_MembersInjector;
import com.calravo.chuchutui.splash.SplashPresenter;
import com.calravo.chuchutui.splash.SplashPresenter_Factory;
import com.calravo.chuchutui.splash.SplashPresenter_MembersInjector;
import com.calravo.chuchutui.splash.SplashView;
import com.calravo.chuchutui.splash.inject.component.SplashSubcomponent;
import com.calravo.chuchutui.splash.inject.module.SplashModule;
import com.calravo.chuchutui.splash.inject.module.SplashModuleProvideFactory;
import com.calravo.chuchutui.usercenter.UserCenterFragment;
import com.calravo.chuchutui.usercenter.UserCenterFragment_MembersInjector;
import com.calravo.chuchutui.usercenter.UserCenterModel;
import com.calravo.chuchutui.usercenter.UserCenterModel_Factory;
import com.calravo.chuchutui.usercenter.UserCenterModel_MembersInjector;
import com.calravo.chuchutui.usercenter.UserCenterPresenter;
import com.calravo.chuchutui.usercenter.UserCenterPresenter_Factory;
import com.calravo.chuchutui.usercenter.UserCenterPresenter_MembersInjector;
import com.calravo.chuchutui.usercenter.UserCenterView;
import com.calravo.chuchutui.usercenter.di.component.UserCenterComponent;
import com.calravo.chuchutui.usercenter.di.module.UserCenterModule;
import com.calravo.chuchutui.usercenter.di.module.UserCenterModuleProvideFragmentFactory;
import com.calravo.chuchutui.webview.activity.WebViewActivity;
import com.calravo.chuchutui.webview.activity.WebViewActivityMembersInjector;
import com.calravo.chuchutui.webview.activity.WebViewModelImpl;
import com.calravo.chuchutui.webview.activity.WebViewModelFactory;
import com.calravo.chuchutui.webview.activity.WebViewModelMembersInjector;
import com.calravo.chuchutui.webview.activity.WebViewPresenter;
import com.calravo.chuchutui.webview.activity.WebViewPresenterFactory;
import com.calravo.chuchutui.webview.activity.WebViewPresenterMembersInjector;
import com.calravo.chuchutui.webview.activity.WebViewView;
import com.calravo.chuchutui.webview.activity.injection.WebViewActivitySubcomponent;
import com.calravo.chuchutui.webview.activity.module.WebViewActivityModule;
import com.calravo.chuchutui.webview.activity.module.WebViewViewFactory;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The constructor is private, so the only way to get an instance is builder(), then seedInstance
 * with the application, then build.
 */
public final class DaggerAppComponent implements AppInjectorComponent {
  /**
   * Returns a new WebViewSubcomponentBuilder on every get, so the activity seeded for one
   * injection never carries into the next.
   */
  private Provider<WebViewActivitySubcomponent.Builder> webViewActivityProvider;

  /**
   * Sets the six dispatching injectors on AppApplication. It is created after all six dispatcher
   * fields are assigned, because create receives the provider references as they stand at that
   * moment; created earlier, it would hold nulls.
   */
  private MembersInjector<AppApplication> appMembersInjector;

  /**
   * Same pattern as webViewActivityProvider: one fresh SplashSubcomponentBuilder per get,
   * registered under SplashActivity in the activity map.
   */
  private Provider<SplashSubcomponent.Builder> splashActivityProvider;

  /**
   * Wraps the application passed to seedInstance. The context factory reads it, so it must be
   * assigned before contextProvider.
   */
  private Provider<AppApplication> applicationProvider;

  /**
   * The Context comes from AppModule and the application. DoubleCheck makes the first get create
   * it and every later get return that same object, so models, presenters and screens across all
   * subcomponents share one Context.
   */
  private Provider<Context> contextProvider;

  /**
   * The RetrofitManager comes from AppModule alone and is cached the same way. It is shared by
   * every screen model and by both injected services.
   */
  private Provider<RetrofitManager> networkProvider;

  /**
   * The PreferenceStore is built from AppModule and contextProvider, so its first get also
   * resolves the Context. It is cached by DoubleCheck and passed to models, presenters and screen
   * injectors alike.
   */
  private Provider<PreferenceStore> httpProvider;

  /**
   * Builder provider for MainActivity; a new builder on each get.
   */
  private Provider<MainActivitySubcomponent.Builder> mainActivityProvider;

  /**
   * Builder provider for the LoginActivity in the account package. That class is distinct from the
   * account.activity LoginActivity mapped through injectWith; the map keys on the Class object, so
   * the two never collide.
   */
  private Provider<LoginActivitySubcomponent.LoginActivitySubcomponentBuilder> loginActivityProvider;

  /**
   * Builder provider for LoginHltActivity; paired with registHltActivityProvider, which wires the
   * same presenter types.
   */
  private Provider<LoginHltActivitySubcomponent.Builder> loginHltActivityProvider;

  private Provider<RegistHltActivitySubcomponent.Builder> registHltActivityProvider;

  /**
   * Builder provider for InviteCodeActivity; its builder type is named differently from the
   * others, but it is used the same way.
   */
  private Provider<InviteCodeActivitySubcomponent.InviteCodeActivitySubcomponentBuilder> inviteCodeActivityProvider;

  /**
   * Maps every injectable activity class to an injector factory. Only AppApplication receives it
   * here; an activity whose class is not a key cannot be injected through it.
   */
  private Provider<DispatchingAndroidInjector<Activity>> activityInjector;

  /**
   * Built from an empty map, so it holds no receiver entries; DispatchingAndroidInjector throws
   * IllegalArgumentException for any receiver passed to inject.
   */
  private Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjector;

  /**
   * Dispatcher for framework fragments. Its map is empty, yet every activity screen injector and
   * ScreenInjector still receives it.
   */
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  /**
   * Dispatcher for the two services, ChuChuKouLingService and AsyncServerInfoService.
   */
  private Provider<DispatchingAndroidInjector<Service>> serviceInjector;

  /**
   * Built from an empty map, like the receiver dispatcher, and handed only to AppApplication.
   */
  private Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjector;

  /**
   * Builder provider for HomeWebFragment, registered in the support-fragment map.
   */
  private Provider<HomeWebFragmentSubcomponent.Builder> homeWebFragmentProvider;

  /**
   * Builder provider for UserCenterFragment; its builder type comes from UserCenterComponent
   * rather than from a type named Subcomponent.
   */
  private Provider<UserCenterComponent.Builder> userCenterFragmentProvider;

  /**
   * Dispatcher for support-library fragments. It is passed to every activity injector and fragment
   * injector in this file, and to the two group-chat fragment entries within its own map.
   */
  private Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjector;

  /**
   * Called only from AppComponentBuilder.build, after that method has defaulted the module and
   * rejected a missing application, so initialize can read both without checks.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns a new builder each call. Calling build without first calling seedInstance throws
   * IllegalStateException.
   */
  public static AppInjectorComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * An injector factory whose injector is the members injector the provider gives at injection
   * time (screens and services without a subcomponent of their own).
   */
  private static <T> Provider<AndroidInjector.Factory<T>> injectWith(final Provider<MembersInjector<T>> injector) {
    // Trace: the dispatcher calls get on the returned provider and then create(screen) on the
    // factory; create ignores its argument. Calling inject(screen) on the result calls
    // injector.get() and then injectMembers(screen). Every lambda passed in this file builds a new
    // members injector inside get, so each injection gets a fresh one. That injector reads this
    // component's fields when it is built, not when the map is assembled.
    return () -> instance -> target -> injector.get().injectMembers(target);
  }

  /**
   * The order matters only where a value is read at once. appMembersInjector takes the six
   * dispatcher providers as they stand, contextProvider needs applicationProvider, and
   * httpProvider needs contextProvider. The lambdas and anonymous providers read fields only when
   * they are called, which is after initialize returns. That is why they can name contextProvider,
   * networkProvider, httpProvider and supportFragmentInjector before those fields are assigned
   * below.
   */
  private void initialize(final AppComponentBuilder builder) {
    // The seven activity builder providers below differ only in the builder they return. The
    // activity map then adds further screens through injectWith. Most of those get a
    // ScreenInjector built from the shared providers plus a presenter constructor and a model
    // supplier. ConfirmRecPersonActivity and NetworkDiagnoseActivity take bareModel, and
    // UpdateRecPersonActivity takes an InviteCodeModel supplier built from the shared providers.
    // IMChatActivity and ContactActivity use their own members injectors with the five shared
    // providers.
    this.webViewActivityProvider =
        new Provider<WebViewActivitySubcomponent.Builder>() {
          @Override
          public WebViewActivitySubcomponent.Builder get() {
            return new WebViewSubcomponentBuilder();
          }
        };
    // Fresh SplashSubcomponentBuilder per injection, so a SplashActivity recreated by the system
    // gets a new graph.
    this.splashActivityProvider =
        new Provider<SplashSubcomponent.Builder>() {
          @Override
          public SplashSubcomponent.Builder get() {
            return new SplashSubcomponentBuilder();
          }
        };
    // Fresh MainSubcomponentBuilder per injection.
    this.mainActivityProvider =
        new Provider<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainSubcomponentBuilder();
          }
        };
    // Fresh LoginSubcomponentBuilder per injection. It is keyed in the map under the
    // account-package LoginActivity.
    this.loginActivityProvider =
        new Provider<LoginActivitySubcomponent.LoginActivitySubcomponentBuilder>() {
          @Override
          public LoginActivitySubcomponent.LoginActivitySubcomponentBuilder get() {
            return new LoginSubcomponentBuilder();
          }
        };
    // Fresh LoginHltSubcomponentBuilder per injection.
    this.loginHltActivityProvider =
        new Provider<LoginHltActivitySubcomponent.Builder>() {
          @Override
          public LoginHltActivitySubcomponent.Builder get() {
            return new LoginHltSubcomponentBuilder();
          }
        };
    // Fresh RegistHltSubcomponentBuilder per injection. The graph it builds reuses the LoginHlt
    // presenter types.
    this.registHltActivityProvider =
        new Provider<RegistHltActivitySubcomponent.Builder>() {
          @Override
          public RegistHltActivitySubcomponent.Builder get() {
            return new RegistHltSubcomponentBuilder();
          }
        };
    // Fresh InviteCodeSubcomponentBuilder per injection.
    this.inviteCodeActivityProvider =
        new Provider<InviteCodeActivitySubcomponent.InviteCodeActivitySubcomponentBuilder>() {
          @Override
          public InviteCodeActivitySubcomponent
                  .InviteCodeActivitySubcomponentBuilder
              get() {
            return new InviteCodeSubcomponentBuilder();
          }
        };
    // The size hint of 10 matches the ten put calls below. Adding an activity entry without
    // raising it only costs a map resize. A class that is left out cannot be injected through this
    // dispatcher.
    this.activityInjector =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory
                .<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>
                    builder(10)
                .put(WebViewActivity.class, (Provider) webViewActivityProvider)
                .put(SplashActivity.class, (Provider) splashActivityProvider)
                .put(MainActivity.class, (Provider) mainActivityProvider)
                .put(LoginActivity.class, (Provider) loginActivityProvider)
                .put(LoginHltActivity.class, (Provider) loginHltActivityProvider)
                .put(RegistHltActivity.class, (Provider) registHltActivityProvider)
                .put(InviteCodeActivity.class, (Provider) inviteCodeActivityProvider)
                .put(AdActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<AdActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.calravo.chuchutui.ad.presenter.AdPresenter::new, com.calravo.chuchutui.ad.model.AdModel::new)))
                .put(com.calravo.chuchutui.account.activity.LoginActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<com.calravo.chuchutui.account.activity.LoginActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.calravo.chuchutui.account.mvp.LoginPresenter::new, com.calravo.chuchutui.account.LoginModel::new)))
                .put(com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<com.calravo.chuchutui.account.activity.ConfirmRecPersonActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.calravo.chuchutui.account.mvp.ConfirmRecPersonPresenter::new, DaggerAppComponent::bareModel)))
                .put(com.calravo.chuchutui.account.activity.UpdateRecPersonActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<com.calravo.chuchutui.account.activity.UpdateRecPersonActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.calravo.chuchutui.account.mvp.UpdateRecPersonPresenter::new,
                    InviteCodeModel_Factory.create(InviteCodeModelMembersInjector.create(contextProvider, networkProvider, httpProvider))::get)))
                .put(com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<com.calravo.chuchutui.networkdiagnose.NetworkDiagnoseActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.calravo.chuchutui.networkdiagnose.NetworkDiagnosePresenter::new, DaggerAppComponent::bareModel)))
                .put(MessageCenterActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<MessageCenterActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.calravo.chuchutui.im.messagecenter.activity.presenter.MessageCenterPresenter::new, com.calravo.chuchutui.im.messagecenter.activity.model.MessageCenterModel::new)))
                .put(UploadImageActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<UploadImageActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.calravo.chuchutui.upload.UploadPresenter::new, com.calravo.chuchutui.upload.UploadModel::new)))
                .put(com.priletor.imgroupchat.groupchat.IMChatActivity.class, (Provider) injectWith(() -> com.priletor.imgroupchat.groupchat.IMChatActivity_MembersInjector.create(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider)))
                .put(com.priletor.imgroupchat.train.TrainListActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<com.priletor.imgroupchat.train.TrainListActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.priletor.imgroupchat.train.presenter.TrainListPresenter::new, com.priletor.imgroupchat.http.GroupChatModel::new)))
                .put(com.priletor.imgroupchat.train.TrainCreateActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<com.priletor.imgroupchat.train.TrainCreateActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.priletor.imgroupchat.train.presenter.TrainCreatePresenter::new, com.priletor.imgroupchat.http.GroupChatModel::new)))
                .put(com.priletor.imgroupchat.fileedit.FileEditActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<com.priletor.imgroupchat.fileedit.FileEditActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.priletor.imgroupchat.fileedit.presenter.FileEditPresenter::new, com.priletor.imgroupchat.http.GroupChatModel::new)))
                .put(com.priletor.imgroupchat.transmit.TransmitActivity.class, (Provider) injectWith(() -> new com.priletor.basebusiness.mvp.ScreenInjector<com.priletor.imgroupchat.transmit.TransmitActivity>(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider, com.priletor.imgroupchat.transmit.presenter.TransmitActivityPresenter::new, com.priletor.imgroupchat.http.GroupChatModel::new)))
                .put(com.priletor.imgroupchat.contact.view.ContactActivity.class, (Provider) injectWith(() -> com.priletor.imgroupchat.contact.view.ContactActivity_MembersInjector.create(
                    supportFragmentInjector, fragmentInjector, contextProvider, networkProvider, httpProvider)))
                .build());
    // An empty map, so AppApplication receives a receiver dispatcher with nothing to dispatch to.
    this.broadcastReceiverInjector =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory
                .<Class<? extends BroadcastReceiver>,
                    AndroidInjector.Factory<? extends BroadcastReceiver>>
                    empty());
    // An empty map. Activity injectors read this field only when a screen is injected, so
    // assigning it after activityInjector leaves no null behind.
    this.fragmentInjector =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory
                .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>
                    empty());
    // Both services receive only the RetrofitManager provider; the size hint of 2 matches the two
    // entries. Through injectWith, each service injection creates a new members injector, while
    // the RetrofitManager it gets stays the single cached one.
    this.serviceInjector =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory
                .<Class<? extends Service>, AndroidInjector.Factory<? extends Service>>
                    builder(2)
                .put(ChuChuKouLingService.class, (Provider) injectWith(() -> ChuChuKouLingService_MembersInjector.create(networkProvider)))
                .put(AsyncServerInfoService.class, (Provider) injectWith(() -> AsyncServerInfoService_MembersInjector.create(networkProvider)))
                .build());
    // An empty map for content providers; only AppApplication holds it.
    this.contentProviderInjector =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory
                .<Class<? extends ContentProvider>,
                    AndroidInjector.Factory<? extends ContentProvider>>
                    empty());
    // Fresh HomeWebSubcomponentBuilder per injection of a HomeWebFragment.
    this.homeWebFragmentProvider =
        new Provider<HomeWebFragmentSubcomponent.Builder>() {
          @Override
          public HomeWebFragmentSubcomponent.Builder get() {
            return new HomeWebSubcomponentBuilder();
          }
        };
    // Fresh UserCenterSubcomponentBuilder per injection of a UserCenterFragment.
    this.userCenterFragmentProvider =
        new Provider<UserCenterComponent.Builder>() {
          @Override
          public UserCenterComponent.Builder get() {
            return new UserCenterSubcomponentBuilder();
          }
        };
    // HomeWebFragment and UserCenterFragment go through subcomponents. TransmitFragment and
    // FriendMsgFragment go through GroupChatFragmentInjector with a presenter constructor and no
    // model supplier. Those two entries pass supportFragmentInjector itself. Because their lambdas
    // run at injection time, they see the assigned dispatcher rather than the null the field held
    // while this map was built.
    this.supportFragmentInjector =
        DispatchingAndroidInjector_Factory.create(
            MapProviderFactory
                .<Class<? extends android.support.v4.app.Fragment>,
                    AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>
                    builder(2)
                .put(HomeWebFragment.class, (Provider) homeWebFragmentProvider)
                .put(UserCenterFragment.class, (Provider) userCenterFragmentProvider)
                .put(com.priletor.imgroupchat.transmit.TransmitFragment.class, (Provider) injectWith(() -> new com.priletor.imgroupchat.di.GroupChatFragmentInjector<com.priletor.imgroupchat.transmit.TransmitFragment>(
                    supportFragmentInjector, contextProvider, networkProvider, httpProvider, com.priletor.imgroupchat.transmit.presenter.TransmitFragmentPresenter::new)))
                .put(com.priletor.imgroupchat.conversation.fragment.FriendMsgFragment.class, (Provider) injectWith(() -> new com.priletor.imgroupchat.di.GroupChatFragmentInjector<com.priletor.imgroupchat.conversation.fragment.FriendMsgFragment>(
                    supportFragmentInjector, contextProvider, networkProvider, httpProvider, com.priletor.imgroupchat.conversation.fragment.FriendMsgPresenter::new)))
                .build());
    // Must come after the six dispatcher assignments above, since create captures the current
    // provider references. Here none of them is null.
    this.appMembersInjector =
        AppApplication_MembersInjector.create(
            activityInjector,
            broadcastReceiverInjector,
            fragmentInjector,
            serviceInjector,
            contentProviderInjector,
            supportFragmentInjector);
    // Never null here, because build throws when no application was seeded.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Depends on applicationProvider, so it must follow the line above. The Context is derived
    // once, on its first get, and then reused.
    this.contextProvider =
        DoubleCheck.provider(AppContextFactory.create(builder.module, applicationProvider));
    // Needs only the module. It is cached so that the two services and every model share one
    // RetrofitManager.
    this.networkProvider = DoubleCheck.provider(NetworkManagerFactory.create(builder.module));
    // Depends on contextProvider being assigned. It is resolved lazily on first get and then
    // reused for the life of the component.
    this.httpProvider =
        DoubleCheck.provider(SharedPrefsFactory.create(builder.module, contextProvider));
  }

  /**
   * Sets the six dispatchers on the application through appMembersInjector. The subcomponents and
   * injectWith entries become reachable only through those dispatchers.
   */
  @Override
  public void inject(AppApplication instance) {
    appMembersInjector.injectMembers(instance);
  }

  /**
   * Holds the module and the application until build. seedInstance is the only setter shown, so
   * the module is normally the default one.
   */
  private static final class AppComponentBuilder extends AppInjectorComponent.Builder {
    /**
     * Null until build, which then replaces it with a new AppModule so that the factories in
     * initialize never receive a null module.
     */
    private AppModule module;

    /**
     * Required. It is set only by seedInstance, which rejects null.
     */
    private AppApplication application;

    @Override
    public AppInjectorComponent build() {
      // The module default is applied before the application check, so a failed build still leaves
      // a module set on this builder.
      if (module == null) {
        this.module = new AppModule();
      }
      // A missing application fails with IllegalStateException, for example with the message
      // "com.calravo.chuchutui.AppApplication must be set". Since seedInstance rejects null, this
      // fires only when seedInstance was never called.
      if (application == null) {
        throw new IllegalStateException(AppApplication.class.getCanonicalName() + " must be set");
      }
      // Hands this builder to the constructor, which reads module and application once during
      // initialize.
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(AppApplication instance) {
      // Null throws NullPointerException from checkNotNull. A second call replaces the first
      // application.
      this.application = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * An inner, non-static class, because the subcomponent it builds must reach the enclosing
   * component's shared providers. On the dispatcher path, AndroidInjector.Builder.create calls
   * seedInstance and then build, so the activity is always seeded first.
   */
  private final class WebViewSubcomponentBuilder
      extends WebViewActivitySubcomponent.Builder {
    /**
     * Defaulted in build to a new WebViewActivityModule; the view factory takes it together with
     * the activity.
     */
    private WebViewActivityModule module;

    /**
     * The one activity this builder was seeded with. A new builder per injection keeps activities
     * apart.
     */
    private WebViewActivity activity;

    @Override
    public WebViewActivitySubcomponent build() {
      // A null module becomes a fresh module, so the view factory always gets one.
      if (module == null) {
        this.module = new WebViewActivityModule();
      }
      // Fails with IllegalStateException, for example
      // "com.calravo.chuchutui.webview.activity.WebViewActivity must be set", when build runs
      // without seedInstance.
      if (activity == null) {
        throw new IllegalStateException(WebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new WebViewSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WebViewActivity instance) {
      // Null is rejected here with NullPointerException, before build ever runs.
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same contract as the WebView builder: seed a SplashActivity, then build. The module defaults
   * to SplashModule.
   */
  private final class SplashSubcomponentBuilder extends SplashSubcomponent.Builder {
    private SplashModule module;

    private SplashActivity activity;

    @Override
    public SplashSubcomponent build() {
      if (module == null) {
        this.module = new SplashModule();
      }
      if (activity == null) {
        // Message example: "com.calravo.chuchutui.splash.SplashActivity must be set".
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Seed a MainActivity, then build. The module defaults to MainActivityModule.
   */
  private final class MainSubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivityModule module;

    private MainActivity activity;

    @Override
    public MainActivitySubcomponent build() {
      if (module == null) {
        this.module = new MainActivityModule();
      }
      if (activity == null) {
        // Message example: "com.calravo.chuchutui.main.MainActivity must be set".
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Seeds the account-package LoginActivity, not the one in account.activity. The module defaults
   * to LoginModule.
   */
  private final class LoginSubcomponentBuilder
      extends LoginActivitySubcomponent.LoginActivitySubcomponentBuilder {
    private LoginModule module;

    private LoginActivity activity;

    @Override
    public LoginActivitySubcomponent build() {
      if (module == null) {
        this.module = new LoginModule();
      }
      if (activity == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Seed a LoginHltActivity, then build. The module defaults to LoginHltModule, which supplies the
   * LoginHltView.
   */
  private final class LoginHltSubcomponentBuilder extends LoginHltActivitySubcomponent.Builder {
    private LoginHltModule module;

    private LoginHltActivity activity;

    @Override
    public LoginHltActivitySubcomponent build() {
      if (module == null) {
        this.module = new LoginHltModule();
      }
      if (activity == null) {
        throw new IllegalStateException(LoginHltActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginHltSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginHltActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Seed a RegistHltActivity, then build. The module defaults to RegistHltModule, which supplies a
   * LoginHltView for the registration screen.
   */
  private final class RegistHltSubcomponentBuilder extends RegistHltActivitySubcomponent.Builder {
    private RegistHltModule module;

    private RegistHltActivity activity;

    @Override
    public RegistHltActivitySubcomponent build() {
      if (module == null) {
        this.module = new RegistHltModule();
      }
      if (activity == null) {
        throw new IllegalStateException(RegistHltActivity.class.getCanonicalName() + " must be set");
      }
      return new RegistHltSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RegistHltActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Seed an InviteCodeActivity, then build. The module defaults to InviteCodeModule, which
   * supplies an InviteCodeContract view.
   */
  private final class InviteCodeSubcomponentBuilder
      extends InviteCodeActivitySubcomponent.InviteCodeActivitySubcomponentBuilder {
    private InviteCodeModule module;

    private InviteCodeActivity activity;

    @Override
    public InviteCodeActivitySubcomponent build() {
      if (module == null) {
        this.module = new InviteCodeModule();
      }
      if (activity == null) {
        throw new IllegalStateException(InviteCodeActivity.class.getCanonicalName() + " must be set");
      }
      return new InviteCodeSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InviteCodeActivity instance) {
      this.activity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Seeds a HomeWebFragment rather than an activity; the field is named fragment accordingly.
   */
  private final class HomeWebSubcomponentBuilder
      extends HomeWebFragmentSubcomponent.Builder {
    private HomeWebFragmentModule module;

    private HomeWebFragment fragment;

    @Override
    public HomeWebFragmentSubcomponent build() {
      if (module == null) {
        this.module = new HomeWebFragmentModule();
      }
      if (fragment == null) {
        throw new IllegalStateException(HomeWebFragment.class.getCanonicalName() + " must be set");
      }
      return new HomeWebSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeWebFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Seeds a UserCenterFragment, then builds a UserCenterComponent. The module defaults to
   * UserCenterModule.
   */
  private final class UserCenterSubcomponentBuilder
      extends UserCenterComponent.Builder {
    private UserCenterModule module;

    private UserCenterFragment fragment;

    @Override
    public UserCenterComponent build() {
      if (module == null) {
        this.module = new UserCenterModule();
      }
      if (fragment == null) {
        // Message example: "com.calravo.chuchutui.usercenter.UserCenterFragment must be set".
        throw new IllegalStateException(UserCenterFragment.class.getCanonicalName()
            + " must be set");
      }
      return new UserCenterSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserCenterFragment instance) {
      this.fragment = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The graph for one WebViewActivity. The view comes from the module and the seeded activity, and
   * the model from the shared Context, RetrofitManager and PreferenceStore. The presenter takes
   * view, model, Context and PreferenceStore, and the activity injector takes both fragment
   * dispatchers, the presenter and the PreferenceStore.
   */
  private final class WebViewSubcomponentImpl implements WebViewActivitySubcomponent {
    private Provider<WebViewActivity> activity;

    private Provider<WebViewView> viewProvider;

    private MembersInjector<WebViewModelImpl> modelMembersInjector;

    private Provider<WebViewModelImpl> modelProvider;

    private MembersInjector<WebViewPresenter> presenterMembersInjector;

    private Provider<WebViewPresenter> presenterProvider;

    private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

    /**
     * Built only by WebViewSubcomponentBuilder.build, which guarantees a module and a non-null
     * activity.
     */
    private WebViewSubcomponentImpl(WebViewSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebViewSubcomponentBuilder builder) {
      // Wraps the seeded activity so the view factory can take it as a provider.
      this.activity = InstanceFactory.create(builder.activity);
      this.viewProvider = WebViewViewFactory.create(builder.module, activity);
      // The model receives the enclosing component's cached providers, read now, after the
      // enclosing initialize has assigned them.
      this.modelMembersInjector =
          WebViewModelMembersInjector.create(
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.networkProvider,
              DaggerAppComponent.this.httpProvider);
      this.modelProvider = WebViewModelFactory.create(modelMembersInjector);
      // The presenter's dependencies: the module-supplied view, the model provider, and the shared
      // Context and PreferenceStore; RetrofitManager reaches it only through the model.
      this.presenterMembersInjector =
          WebViewPresenterMembersInjector.create(
              viewProvider,
              modelProvider,
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenterProvider = WebViewPresenterFactory.create(presenterMembersInjector);
      // The activity gets the presenter provider rather than a presenter instance, plus the two
      // fragment dispatchers and the PreferenceStore.
      this.webViewActivityMembersInjector =
          WebViewActivityMembersInjector.create(
              DaggerAppComponent.this.supportFragmentInjector,
              DaggerAppComponent.this.fragmentInjector,
              presenterProvider,
              DaggerAppComponent.this.httpProvider);
    }

    @Override
    public void inject(WebViewActivity arg0) {
      // Runs the whole chain for this one activity.
      webViewActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * The same shape as the WebView graph, with the splash types: SplashModule supplies the view
   * from the seeded SplashActivity.
   */
  private final class SplashSubcomponentImpl implements SplashSubcomponent {
    private Provider<SplashActivity> activity;

    private Provider<SplashView> viewProvider;

    private MembersInjector<SplashModel> modelMembersInjector;

    private Provider<SplashModel> modelProvider;

    private MembersInjector<SplashPresenter> presenterMembersInjector;

    private Provider<SplashPresenter> presenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private SplashSubcomponentImpl(SplashSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashSubcomponentBuilder builder) {
      this.activity = InstanceFactory.create(builder.activity);
      this.viewProvider = SplashModuleProvideFactory.create(builder.module, activity);
      this.modelMembersInjector =
          SplashModel_MembersInjector.create(
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.networkProvider,
              DaggerAppComponent.this.httpProvider);
      this.modelProvider = SplashModel_Factory.create(modelMembersInjector);
      this.presenterMembersInjector =
          SplashPresenter_MembersInjector.create(
              viewProvider,
              modelProvider,
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenterProvider = SplashPresenter_Factory.create(presenterMembersInjector);
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(
              DaggerAppComponent.this.supportFragmentInjector,
              DaggerAppComponent.this.fragmentInjector,
              presenterProvider,
              DaggerAppComponent.this.httpProvider);
    }

    @Override
    public void inject(SplashActivity arg0) {
      // Injects the SplashActivity this subcomponent was seeded with; the dispatcher passes that
      // same instance.
      splashActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * The MainActivity graph, wired in the same order. MainActivityModule supplies the MainView from
   * the seeded activity.
   */
  private final class MainSubcomponentImpl implements MainActivitySubcomponent {
    private Provider<MainActivity> activity;

    private Provider<MainView> viewProvider;

    private MembersInjector<MainModel> modelMembersInjector;

    private Provider<MainModel> modelProvider;

    private MembersInjector<MainPresenter> presenterMembersInjector;

    private Provider<MainPresenter> presenterProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MainSubcomponentImpl(MainSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainSubcomponentBuilder builder) {
      this.activity = InstanceFactory.create(builder.activity);
      this.viewProvider = MainActivityModuleProvideFactory.create(builder.module, activity);
      this.modelMembersInjector =
          MainModelMembersInjector.create(
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.networkProvider,
              DaggerAppComponent.this.httpProvider);
      this.modelProvider = MainModelFactory.create(modelMembersInjector);
      this.presenterMembersInjector =
          MainPresenterMembersInjector.create(
              viewProvider,
              modelProvider,
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenterProvider = MainPresenterFactory.create(presenterMembersInjector);
      this.mainActivityMembersInjector =
          MainActivityMembersInjector.create(
              DaggerAppComponent.this.supportFragmentInjector,
              DaggerAppComponent.this.fragmentInjector,
              presenterProvider,
              DaggerAppComponent.this.httpProvider);
    }

    @Override
    public void inject(MainActivity arg0) {
      // Injects the seeded MainActivity.
      mainActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * The graph for the account-package LoginActivity. LoginModule supplies the LoginView.
   */
  private final class LoginSubcomponentImpl implements LoginActivitySubcomponent {
    private Provider<LoginActivity> activity;

    private Provider<LoginView> viewProvider;

    private MembersInjector<LoginModel> modelMembersInjector;

    private Provider<LoginModel> modelProvider;

    private MembersInjector<LoginPresenter> presenterMembersInjector;

    private Provider<LoginPresenter> presenterProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private LoginSubcomponentImpl(LoginSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginSubcomponentBuilder builder) {
      this.activity = InstanceFactory.create(builder.activity);
      this.viewProvider = LoginModuleFactory.create(builder.module, activity);
      this.modelMembersInjector =
          LoginModelMembersInjector.create(
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.networkProvider,
              DaggerAppComponent.this.httpProvider);
      this.modelProvider = LoginModelFactory.create(modelMembersInjector);
      this.presenterMembersInjector =
          LoginPresenterMembersInjector.create(
              viewProvider,
              modelProvider,
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenterProvider = LoginPresenterFactory.create(presenterMembersInjector);
      this.loginActivityMembersInjector =
          LoginActivityMembersInjector.create(
              DaggerAppComponent.this.supportFragmentInjector,
              DaggerAppComponent.this.fragmentInjector,
              presenterProvider,
              DaggerAppComponent.this.httpProvider);
    }

    @Override
    public void inject(LoginActivity arg0) {
      // Injects the seeded LoginActivity.
      loginActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * LoginHltActivity and RegistHltActivity share LoginHltPresenter and LoginHltPresenter2. They
   * differ only in the module that supplies the LoginHltView. Note that the presenter-named
   * fields here hold the model, and the presenter2 fields hold the presenter.
   */
  private final class LoginHltSubcomponentImpl implements LoginHltActivitySubcomponent {
    private Provider<LoginHltActivity> activity;

    private Provider<LoginHltView> viewProvider;

    private MembersInjector<LoginHltPresenter> presenterMembersInjector;

    private Provider<LoginHltPresenter> presenterProvider;

    private MembersInjector<LoginHltPresenter2> presenter2MembersInjector;

    private Provider<LoginHltPresenter2> presenter2Provider;

    private MembersInjector<LoginHltActivity> loginHltActivityMembersInjector;

    private LoginHltSubcomponentImpl(LoginHltSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginHltSubcomponentBuilder builder) {
      this.activity = InstanceFactory.create(builder.activity);
      this.viewProvider = LoginHltModuleProvideViewFactory.create(builder.module, activity);
      this.presenterMembersInjector =
          LoginHltPresenterInjector.create(
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.networkProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenterProvider = LoginHltPresenterFactory.create(presenterMembersInjector);
      this.presenter2MembersInjector =
          LoginHltPresenterMembersInjector.create(
              viewProvider,
              presenterProvider,
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenter2Provider = LoginHltPresenterFactory2.create(presenter2MembersInjector);
      // The activity receives presenter2Provider, the last link of the chain.
      this.loginHltActivityMembersInjector =
          LoginHltActivityInjector.create(
              DaggerAppComponent.this.supportFragmentInjector,
              DaggerAppComponent.this.fragmentInjector,
              presenter2Provider,
              DaggerAppComponent.this.httpProvider);
    }

    @Override
    public void inject(LoginHltActivity arg0) {
      loginHltActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * Mirrors LoginHltSubcomponentImpl for RegistHltActivity; only the view factory and the final
   * members injector differ.
   */
  private final class RegistHltSubcomponentImpl implements RegistHltActivitySubcomponent {
    private Provider<RegistHltActivity> activity;

    private Provider<LoginHltView> viewProvider;

    private MembersInjector<LoginHltPresenter> presenterMembersInjector;

    private Provider<LoginHltPresenter> presenterProvider;

    private MembersInjector<LoginHltPresenter2> presenter2MembersInjector;

    private Provider<LoginHltPresenter2> presenter2Provider;

    private MembersInjector<RegistHltActivity> registHltActivityMembersInjector;

    private RegistHltSubcomponentImpl(RegistHltSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RegistHltSubcomponentBuilder builder) {
      this.activity = InstanceFactory.create(builder.activity);
      // The view comes from RegistHltModule and the seeded RegistHltActivity, but it is typed as
      // LoginHltView, so the shared presenter types accept it.
      this.viewProvider = RegistHltModuleProvideViewFactory.create(builder.module, activity);
      this.presenterMembersInjector =
          LoginHltPresenterInjector.create(
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.networkProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenterProvider = LoginHltPresenterFactory.create(presenterMembersInjector);
      this.presenter2MembersInjector =
          LoginHltPresenterMembersInjector.create(
              viewProvider,
              presenterProvider,
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenter2Provider = LoginHltPresenterFactory2.create(presenter2MembersInjector);
      // RegistHltActivityMembersInjector takes the same four arguments as the LoginHlt activity
      // injector.
      this.registHltActivityMembersInjector =
          RegistHltActivityMembersInjector.create(
              DaggerAppComponent.this.supportFragmentInjector,
              DaggerAppComponent.this.fragmentInjector,
              presenter2Provider,
              DaggerAppComponent.this.httpProvider);
    }

    @Override
    public void inject(RegistHltActivity arg0) {
      registHltActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * The InviteCodeActivity graph. The view is typed as InviteCodeContract rather than a type named
   * View.
   */
  private final class InviteCodeSubcomponentImpl implements InviteCodeActivitySubcomponent {
    private Provider<InviteCodeActivity> activity;

    private Provider<InviteCodeContract> viewProvider;

    private MembersInjector<InviteCodeModel> modelMembersInjector;

    private Provider<InviteCodeModel> modelProvider;

    private MembersInjector<InviteCodePresenter> presenterMembersInjector;

    private Provider<InviteCodePresenter> presenterProvider;

    private MembersInjector<InviteCodeActivity> inviteCodeActivityMembersInjector;

    private InviteCodeSubcomponentImpl(InviteCodeSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InviteCodeSubcomponentBuilder builder) {
      this.activity = InstanceFactory.create(builder.activity);
      // InviteCodeModule turns the seeded activity into the InviteCodeContract the presenter
      // needs.
      this.viewProvider = InviteCodeModuleFactory.create(builder.module, activity);
      this.modelMembersInjector =
          InviteCodeModelMembersInjector.create(
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.networkProvider,
              DaggerAppComponent.this.httpProvider);
      // The same model factory that the UpdateRecPersonActivity map entry calls with its own
      // members injector.
      this.modelProvider = InviteCodeModel_Factory.create(modelMembersInjector);
      this.presenterMembersInjector =
          InviteCodePresenterMembersInjector.create(
              viewProvider,
              modelProvider,
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenterProvider = InviteCodePresenterFactory.create(presenterMembersInjector);
      this.inviteCodeActivityMembersInjector =
          InviteCodeActivity_MembersInjector.create(
              DaggerAppComponent.this.supportFragmentInjector,
              DaggerAppComponent.this.fragmentInjector,
              presenterProvider,
              DaggerAppComponent.this.httpProvider);
    }

    @Override
    public void inject(InviteCodeActivity arg0) {
      // Injects the seeded InviteCodeActivity.
      inviteCodeActivityMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * The graph for a HomeWebFragment, with the fragment in the place of the activity.
   */
  private final class HomeWebSubcomponentImpl implements HomeWebFragmentSubcomponent {
    private Provider<HomeWebFragment> fragment;

    private Provider<HomeWebView> viewProvider;

    private MembersInjector<HomeWebModel> modelMembersInjector;

    private Provider<HomeWebModel> modelProvider;

    private MembersInjector<HomeWebPresenter> presenterMembersInjector;

    private Provider<HomeWebPresenter> presenterProvider;

    private MembersInjector<HomeWebFragment> homeWebFragmentMembersInjector;

    private HomeWebSubcomponentImpl(HomeWebSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeWebSubcomponentBuilder builder) {
      this.fragment = InstanceFactory.create(builder.fragment);
      this.viewProvider =
          HomeWebFragmentModule_ProvideViewFactory.create(builder.module, fragment);
      this.modelMembersInjector =
          HomeWebModel_MembersInjector.create(
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.networkProvider,
              DaggerAppComponent.this.httpProvider);
      this.modelProvider = HomeWebModel_Factory.create(modelMembersInjector);
      this.presenterMembersInjector =
          HomeWebPresenter_MembersInjector.create(
              viewProvider,
              modelProvider,
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenterProvider = HomeWebPresenter_Factory.create(presenterMembersInjector);
      // Unlike the activity injectors, the fragment injector receives no framework fragment
      // dispatcher: only support fragments, the presenter and the PreferenceStore.
      this.homeWebFragmentMembersInjector =
          HomeWebFragment_MembersInjector.create(
              DaggerAppComponent.this.supportFragmentInjector,
              presenterProvider,
              DaggerAppComponent.this.httpProvider);
    }

    @Override
    public void inject(HomeWebFragment arg0) {
      // Injects the seeded HomeWebFragment.
      homeWebFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /**
   * The UserCenterFragment graph, wired like the HomeWeb one.
   */
  private final class UserCenterSubcomponentImpl implements UserCenterComponent {
    private Provider<UserCenterFragment> fragment;

    private Provider<UserCenterView> viewProvider;

    private MembersInjector<UserCenterModel> modelMembersInjector;

    private Provider<UserCenterModel> modelProvider;

    private MembersInjector<UserCenterPresenter> presenterMembersInjector;

    private Provider<UserCenterPresenter> presenterProvider;

    private MembersInjector<UserCenterFragment> userCenterFragmentMembersInjector;

    private UserCenterSubcomponentImpl(UserCenterSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserCenterSubcomponentBuilder builder) {
      this.fragment = InstanceFactory.create(builder.fragment);
      // UserCenterModule supplies the UserCenterView from the seeded fragment.
      this.viewProvider =
          UserCenterModuleProvideFragmentFactory.create(builder.module, fragment);
      this.modelMembersInjector =
          UserCenterModel_MembersInjector.create(
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.networkProvider,
              DaggerAppComponent.this.httpProvider);
      this.modelProvider = UserCenterModel_Factory.create(modelMembersInjector);
      this.presenterMembersInjector =
          UserCenterPresenter_MembersInjector.create(
              viewProvider,
              modelProvider,
              DaggerAppComponent.this.contextProvider,
              DaggerAppComponent.this.httpProvider);
      this.presenterProvider = UserCenterPresenter_Factory.create(presenterMembersInjector);
      // Three arguments, as for HomeWebFragment, with no framework fragment dispatcher.
      this.userCenterFragmentMembersInjector =
          UserCenterFragment_MembersInjector.create(
              DaggerAppComponent.this.supportFragmentInjector,
              presenterProvider,
              DaggerAppComponent.this.httpProvider);
    }

    @Override
    public void inject(UserCenterFragment arg0) {
      // Injects the seeded UserCenterFragment.
      userCenterFragmentMembersInjector.injectMembers(arg0);
    }
  }

  /** The model of a screen whose presenter sends no request of its own: it only takes the launch arguments. */
  private static com.priletor.core.mvp.presenter.BasePresenter bareModel() {
    // A new empty anonymous subclass on each call. It is passed as a method reference, so it runs
    // only when that reference is invoked, not when the activity map is assembled.
    return new com.priletor.core.mvp.presenter.BasePresenter() {
    };
  }
}
