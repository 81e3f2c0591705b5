/*
 * Hosts a Flutter engine for an Android activity and links it to native code over one
 * MethodChannel. The constructor starts the engine from the application's shared engine group,
 * opens the channel and subscribes to Remote Config updates. handleMethodChannel must be called
 * afterwards to install the handler, which routes incoming method names to native navigation,
 * tracking, login, payment, token and config calls. Most replies go straight through each call's
 * Result. Two flows instead park it in mResult for callbackToResult to complete. Native code also
 * pushes values to Dart through invokeChannelMain and the config listener, and detach shuts the
 * engine and handler down.
 */
package zalvotia.event.user.flutter

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.Log

import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

import retrofit2.Call

import zalvotia.event.user.ZalvoTiaApplication
import zalvotia.event.user.api.core.ApiClient
import zalvotia.event.user.api.response.LoginSuccessResponse
import zalvotia.event.user.api.response.RequestDeviceSignatureResponse
import zalvotia.event.user.flutter.helpers.gotoStoreZaloPay
import zalvotia.event.user.flutter.helpers.payOrder
import zalvotia.event.user.models.MovieModels.ResquestDeviceTokenModel
import zalvotia.event.user.singleton.RemoteConfigManager
import zalvotia.event.user.tracking.FlutterFirebaseCrashlyticsImpl
import zalvotia.event.user.ui.constain.GeneralMethods
import zalvotia.event.user.utils.Logger
import zalvotia.event.user.utils.tracking.ga4.GA4EventTrack

/**
 * The activity sets the engine options and is the lifecycle scope for several Task listeners;
 * args, if given, become the Dart entrypoint arguments.
 */
class EngineBindings(activity: Activity, delegate: EngineBindingsDelegate, args: Array<String>?) {

  /**
   * Holds the Result of the latest FORCE_GET_DEVICE_TOKEN or EDIT_PROFILE call, and a newer call
   * overwrites it; callbackToResult answers it with true.
   */
  var mResult :MethodChannel.Result? = null;
  val engine: FlutterEngine
  val channel: MethodChannel
  val delegate: EngineBindingsDelegate
  val mActivity = activity;
  /**
   * Values are matched exactly against call.method from Dart. SEAT_MAP_OVERVIEW, SEAT_MAP_DETAIL
   * and GET_USER_INFO are also used as method names when native code calls into Dart.
   */
  companion object {
    private const val GET_DEVICE_ID = "get_device_id"
    private const val GET_DEVICE_TOKEN = "get_device_token"
    private const val FORCE_GET_DEVICE_TOKEN = "force_get_device_token"


    private const val ENABLE_NOTIFICATION = "enable_notification"
    private const val GET_USER_INFO = "get_user_info"

    private const val VIEW_PDF = "view_pdf"
    private const val GOTO_EVENT_DETAIL_PAGE = "goto_event_detail_page"
    private const val GOTO_HOME_PAGE = "goto_home_page"

    private const val GOTO_MY_TICKET = "goto_my_ticket"
    private const val GOTO_MY_ACCOUNT = "goto_my_account"
    private const val GET_TOKEN_RECAPTCHA = "get_token_recaptcha"
    private const val GET_INTERVAL_RELOAD_TICKET_DETAIL = "get_interval_ticket_detail"
    private const val SAVE_UTM = "save_utm"
    private const val SAVE_USER_INFO = "save_user_info"

    private const val HAS_SOUND = "has_sound"
    private const val SEAT_MAP_OVERVIEW = "seat_map_overview"
    private const val SEAT_MAP_DETAIL = "seat_map_detail"
    private const val OPEN_FACEBOOK = "open_facebook"
    private const val EDIT_PROFILE = "edit_profile"
    private const val CHANGE_LANGUAGE = "change_language"

    private const val LOGOUT = "logout"
    private const val TRACK_SCREEN_NAME = "track_screen_name"
    private const val TRACKING_EVENT = "tracking_event"
    private const val HELP_ITEM_TAP = "help_item_tap"

    private const val LOGIN_WITH_TIKI = "login_with_tiki"
    private const val OPEN_DEEP_LINK = "open_deep_link"
    private const val LOGIN_WITH_GMAIL = "login_with_gmail"
    private const val LOGIN = "login"
    private const val CRASHLYTICS_RECORD_ERROR = "Crashlytics#recordError"

    private const val PAYMENT_WITH_ZALO_PAY = "payment_with_zalo_pay"
    private const val GOTO_STORE_ZALO_PAY = "goto_store_zalo_pay"

    private const val GET_UTM = "get_utm"
    private const val IS_OPEN_HOME_FLUTTER = "is_open_home_flutter"

    private const val GET_APP_INSTANCE_ID = "get_app_instance_id"

    private const val RECEIVE_METHOD = "receive_method"

  }

  //region MethodChannel
  fun handleMethodChannel(context: Context) {
    // Most branches expect call.arguments to be a list whose first element is a map, and any other
    // shape throws at the cast. A missing key read through toString() yields the string "null",
    // not an empty string.
    channel.setMethodCallHandler { call , result ->

      when (call.method) {

        GET_TOKEN_RECAPTCHA -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          val input = argJson["param"]
          // Requires the context to be a TkbFlutterActivity, because the reCAPTCHA listeners are
          // scoped to it.
          executeLoginAction(context as TkbFlutterActivity, result,input.toString())
        }

        GOTO_MY_TICKET -> {
          Log.i("EngineLog", "goto my ticket")
          ZalvoTiaApplication.getInstance().gotoMyTicket(context)
        }

        GET_INTERVAL_RELOAD_TICKET_DETAIL -> {
          try {
            result.success(RemoteConfigManager.getInstance().intervalReloadTicketDetail)
          } catch (e:Exception) {
            e.printStackTrace()
            // Falls back to 60 whenever RemoteConfigManager throws, so Dart always receives a
            // number.
            result.success(60)
          }
        }

        SAVE_UTM -> {
          val argJson: HashMap<String, Any?> =
            (call.arguments as List<*>)[0] as HashMap<String, Any?>
          // The safe cast turns a non-map "param" into null rather than throwing, so saveUtm may
          // receive null.
          val input = argJson["param"] as? HashMap<String, Any?>
          ZalvoTiaApplication.getInstance().saveUtm(input)
          result.success("done")
        }

        RECEIVE_METHOD -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          Log.i("EngineLog", argJson["event_id"].toString())
          // Only logs the event id, but still replies null so the Dart future completes.
          result.success(null)
        }

        SAVE_USER_INFO -> {
          try {
            val argJson: HashMap<String, Any> =
              (call.arguments as List<*>)[0] as HashMap<String, Any>
            // Parses user_info_json into LoginSuccessResponse. Any cast or parse exception is
            // caught, which skips saveUserInfo.
            val s:LoginSuccessResponse? = GeneralMethods.transformJsonStringToObject(argJson["user_info_json"].toString()
              , LoginSuccessResponse::class.java)
            ZalvoTiaApplication.getInstance().saveUserInfo(s)
          }catch (e:Exception) {
            e.printStackTrace()
          }
        }

        GOTO_MY_ACCOUNT -> {
          ZalvoTiaApplication.getInstance().gotoMyAccount(context)
        }

        GOTO_HOME_PAGE -> {
          Log.i("EngineLog", "goto home page")
          ZalvoTiaApplication.getInstance().gotoHome(context)
        }

        GOTO_EVENT_DETAIL_PAGE -> {
          Log.i("EngineLog", "goto event detail")
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          // Round-tripping through Int normalises the id, so "042" becomes "42". A value such as
          // 42.0 turns into "42.0" and throws NumberFormatException.
          val eventId = argJson["event_id"].toString().toInt().toString()
          val deepLink = argJson["deep_link"].toString()
          openEventDetailV1(context, eventId, argJson["event_name"].toString(), deepLink)
        }

        VIEW_PDF -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          val pdfUrl = argJson["pdf_url"].toString()
          val pdfName = argJson["pdf_name"].toString()
          ZalvoTiaApplication.getInstance().viewPdf(context, pdfUrl, pdfName)
        }

        GET_USER_INFO -> {
          try {
            // Any exception falls back to "{}", so Dart can always parse the reply as JSON.
            result.success(GeneralMethods.getUserInfo())
          }catch (e:Exception){
            e.printStackTrace()
            result.success("{}")
          }
        }

        ENABLE_NOTIFICATION -> {
          GeneralMethods.requestNotificationPermission(context)
        }

        FORCE_GET_DEVICE_TOKEN -> {
          try {
            // The Result is stored before the asynchronous request starts because the answer
            // arrives later through callbackToResult. Passing true as skipTokenCheck makes the
            // request run even when a token is already stored.
            mResult = result
            forceRequestDeviceToken(true,true);
          }
          catch (e: Exception) {
            result.success("")
            e.printStackTrace()
          }
        }

        GET_APP_INSTANCE_ID -> {
          try {
            // The listener is tied to the activity, so Task delivers no callback after that
            // activity stops.
            FirebaseAnalytics.getInstance(context).appInstanceId
              .addOnSuccessListener(context as TkbFlutterActivity) {
              (AppInstanceIdCallback(result))(it)
            }
          }catch (e:Exception) {
            e.printStackTrace()
          }
        }

        GET_DEVICE_TOKEN -> {
          try {
            result.success(GeneralMethods.getDeviceToken())
          }
          catch (e: Exception) {
            result.success("")
            e.printStackTrace()
          }
        }

        GET_DEVICE_ID -> {
          // Replies with the Firebase Installations id; the listener is scoped to mActivity.
          FirebaseInstallations.getInstance().id.addOnSuccessListener(mActivity) {
            fiId -> result.success(fiId)
          }
        }

        HELP_ITEM_TAP -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          val typeId = argJson["type"].toString()
          val value = argJson["value"].toString()
          val title = argJson["title"].toString()
          ZalvoTiaApplication.getInstance().processHelpItem(typeId, value,title,context)
        }

        TRACK_SCREEN_NAME -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          val screenName = argJson["screen_name"].toString()
          // Skips tracking only for an empty name. A missing key arrives as "null", which passes
          // this check.
          if (screenName.isNotEmpty()) {
            GA4EventTrack.trackScreenName(
              screenName,
              argJson["class_name"].toString()
            )
          }
        }

        TRACKING_EVENT -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          val eventName = argJson["event_name"].toString()
          if (eventName.isNotEmpty()) {
            // A "param" that is not a map becomes null event parameters instead of an error.
            GA4EventTrack.trackEvent(eventName,
              argJson["param"] as? HashMap<String, Any?>)
          }
        }

        LOGOUT -> {
          try {
            // Both steps share one try block, so if logout throws, signOutGoogle is not reached.
            TBoxFlutterHelper().logout()
            (context as TkbFlutterActivity).signOutGoogle()
          } catch (e:Exception) {
            e.printStackTrace()
          }
        }

        LOGIN -> {
          try {
            TBoxFlutterHelper().openLogin(context)
            // Replies with whatever getUserInfo returns right after openLogin returns.
            result.success(GeneralMethods.getUserInfo())
          } catch (e:Exception) {
            e.printStackTrace()
            result.success("{}")
          }
        }

        GET_UTM -> {
          try {
            val utm = ZalvoTiaApplication.getInstance().utm
            if (utm.isNullOrEmpty()) {
              result.success("{}")
            }
            else {
              // Re-parsing the stored string checks that it is JSON. For example, an empty utm
              // replies "{}", and malformed text throws JSONException, which is caught and also
              // replies "{}".
              val jsonObject = JSONObject(utm)
              result.success(jsonObject.toString())
            }
          }catch (e:Exception) {
            e.printStackTrace()
            result.success("{}")
          }
        }

        IS_OPEN_HOME_FLUTTER -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          // Only a real Boolean counts. A string such as "true" casts to null, and null is stored
          // as false.
          val input = argJson["is_open_home_flutter"] as? Boolean
          ZalvoTiaApplication.getInstance().setOpenHomeFlutter(input ?: false)
          result.success("done")
        }

        OPEN_FACEBOOK -> {
          ZalvoTiaApplication.getInstance().onOpenFanPageFBPressed(context)
        }

        EDIT_PROFILE -> {
          mResult = result
          var from = ""
          // Arguments are optional here, so `from` stays empty when Dart sends none or omits the
          // key.
          if (call.arguments != null) {
            val argJson: HashMap<String, Any> =
              (call.arguments as List<*>)[0] as HashMap<String, Any>
            if (argJson.containsKey("from")) {
              from = argJson["from"].toString()
            }
          }
          ZalvoTiaApplication.getInstance().editProfile(context,from)
        }

        CHANGE_LANGUAGE -> {
          ZalvoTiaApplication.getInstance().changeLanguage(context)
        }

        HAS_SOUND -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          val videoUrl = argJson["video_url"]?.toString()
          // A missing video_url answers false without touching MediaMetadataRetriever.
          val hasSound = if (videoUrl != null) checkAudioTrack(videoUrl) else false
          result.success(hasSound)
        }

        SEAT_MAP_OVERVIEW -> {
          try {
            result.success(RemoteConfigManager.getInstance().seatMapOverview)
          } catch (e:Exception) {
            e.printStackTrace()
            result.success("{}")
          }
        }

        SEAT_MAP_DETAIL -> {
          try{
            result.success(RemoteConfigManager.getInstance().getSeatMapDetail())
          }catch (e:Exception) {
            e.printStackTrace()
            result.success("{}")
          }
        }

        // The Result is handed to the activity, which becomes responsible for replying.
        LOGIN_WITH_GMAIL -> {
          ( context as TkbFlutterActivity ).getAuthCodeGoogle(result)
        }

        OPEN_DEEP_LINK -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          val deepLink = argJson["deep_link"].toString()
          ZalvoTiaApplication.getInstance().openDeepLink(deepLink, context, true)
        }

        LOGIN_WITH_TIKI -> {
          ZalvoTiaApplication.getInstance().loginWithTiki(context)
        }
        CRASHLYTICS_RECORD_ERROR -> {
          // Delegated with the original call and result. The null-safe call never skips because
          // init assigns firebaseMethod.
          firebaseMethod?.onMethodCall(
            call,
            result
          )
        }

        PAYMENT_WITH_ZALO_PAY -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          val input = argJson["zp_trans_token"]
          // Without zp_trans_token, this replies true immediately and payOrder is never called.
          if (input!= null) {
            payOrder(mActivity, input.toString(), result)
          } else {
            result.success(true)
          }
        }

        GOTO_STORE_ZALO_PAY -> {
          val argJson: HashMap<String, Any> =
            (call.arguments as List<*>)[0] as HashMap<String, Any>
          val input = argJson["appName"]
          // appName may be null when Dart omits it, and it is passed on as such.
          gotoStoreZaloPay(mActivity,input?.toString())
        }

      }
    }


  }

  /**
   * Calls into Dart on the same channel; there is no callback for Dart's reply.
   */
  fun invokeChannelMain(method: String, args: List<String>) {
    channel.invokeMethod(method, args);
  }


  /**
   * The engine is destroyed first, and then the handler is cleared so no further Dart calls reach
   * this object.
   */
  fun detach() {
    engine.destroy()
    channel.setMethodCallHandler(null);
  }

  /**
   * A null param does nothing, leaving mResult unanswered. Otherwise, fresh user info is pushed to
   * Dart as a one-element list under GET_USER_INFO before the parked Result gets true.
   */
  fun callbackToResult(param: String?) {
    if (param != null) {
      try {
        invokeChannelMain(GET_USER_INFO, arrayListOf(GeneralMethods.getUserInfo()))
        mResult?.success(true)
      }catch (e:Exception){
        e.printStackTrace()
      }
    }
  }

  /**
   * Runs a custom reCAPTCHA action named by Dart, with 20000 passed as the task timeout. Both
   * outcomes reply through success(), so Dart gets either the token or the literal
   * "get_token_failure" and never a channel error.
   */
  private fun executeLoginAction(activity: Activity, result: MethodChannel.Result?, actionStr: String) {
    val recaptchaTasksClient: RecaptchaTasksClient = ZalvoTiaApplication.getInstance().recaptchaTasksClient
    val action = RecaptchaAction.custom(actionStr)
    ZalvoTiaApplication.getInstance().recaptchaTasksClient.executeTask(action,20000)
      .addOnSuccessListener(activity) {
        result?.success(it)
      }
      .addOnFailureListener(activity) {
        result?.success("get_token_failure")
      }
  }

  private fun listenerRemoteConfigUpdate() {
    FirebaseRemoteConfig.getInstance().addOnConfigUpdateListener(object :
      ConfigUpdateListener {
      override fun onUpdate(configUpdate: ConfigUpdate) {

        // Each updated key triggers its own fetchAndActivate. The checks run in its completion
        // listener, so the values read are the activated ones.
        for (key in configUpdate.updatedKeys) {
          Log.e("EngineLog",key)
          RemoteConfigManager.getInstance().firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            // Matching uses contains, so any updated key that includes this name also triggers the
            // push.
            if(key.contains("seat_map_overview_v300524")) {
              val overview =
                RemoteConfigManager.getInstance().firebaseRemoteConfig.getString("seat_map_overview_v300524")
              RemoteConfigManager.getInstance().setSeatMapOverviewJsonString(overview)
              // The value is cached in RemoteConfigManager first, so later SEAT_MAP_OVERVIEW pulls
              // from Dart agree with this push.
              channel.invokeMethod(SEAT_MAP_OVERVIEW, overview)
            }
            if(key.contains("seat_map_detail_v300524")) {
              val detail =
                RemoteConfigManager.getInstance().firebaseRemoteConfig.getString("seat_map_detail_v300524")
              RemoteConfigManager.getInstance().setSeatMapDetailJsonString(detail)
              // Mirrors the overview branch for the detail JSON, caching before pushing.
              channel.invokeMethod(SEAT_MAP_DETAIL,detail)
            }
          }
        }

      }

      override fun onError(error: FirebaseRemoteConfigException) {
      }
    })
  }



  //endregion
  var firebaseMethod: FlutterFirebaseCrashlyticsImpl? = null
  //region Lifecycle
  init {
    // Property initializers and this block run in declaration order. engine, channel and delegate
    // must be assigned here because they have no initializers.
    val mLoader = FlutterInjector.instance().flutterLoader()
    val bundlePath = mLoader.findAppBundlePath()
    // Names the Dart entrypoint function that is run inside the app bundle.
    val target = "prod"
    this.delegate = delegate

    val entryPoint = DartExecutor.DartEntrypoint(bundlePath,target)

    // Engines from the shared application group share resources with the group's other engines.
    val engineGroup = ZalvoTiaApplication.engines;

    val options = FlutterEngineGroup.Options(activity)
    options.setDartEntrypoint(entryPoint)
    // A null args array passes a null list, meaning no entrypoint arguments.
    options.setDartEntrypointArgs(args?.toList())
    engine = engineGroup.createAndRunEngine(options)
    // The channel name must match the one the Dart side opens on this engine.
    channel = MethodChannel(engine.dartExecutor.binaryMessenger, "tkb://zalvotia.vn/main")
    // This must stay after the firebaseMethod declaration, whose null initializer runs first. If
    // the declaration moved below this block, it would reset the value to null.
    firebaseMethod = FlutterFirebaseCrashlyticsImpl()
    // Registered last because the listener invokes methods on channel, which must already exist.
    listenerRemoteConfigUpdate()

  }
  //endregion

  // Unless skipTokenCheck is set, returns early when a device token is already stored.
  internal fun forceRequestDeviceToken(forceGen:Boolean,skipTokenCheck: Boolean) {

    var token = ""
    // When skipTokenCheck is true, token stays "" and the early return below can never happen.
    if (!skipTokenCheck) {
      token = GeneralMethods.getDeviceToken();
    }
    if (!token.isNullOrEmpty()) {
      return;
    }
    Logger.Debug("requestDeviceToken")
    val deviceId: String = FirebaseInstanceId.getInstance().getId();

    // Converts milliseconds to whole seconds by integer division, so 12_345_678 becomes 12_345.
    // The same string is signed and sent.
    val requestedAt: Long = System.currentTimeMillis() / 1000
    val firebaseToken: String? = GeneralMethods.getFirebaseToken()
    val signature: String =
      GeneralMethods.getDeviceSignature(deviceId, requestedAt.toString(), firebaseToken,forceGen)
    val model = ResquestDeviceTokenModel()
    model.setApiKey(RemoteConfigManager.getInstance().getApiKey());
    model.setSignature(signature)
    model.setDeviceId(deviceId)
    model.setRequestedAt(requestedAt.toString())
    model.setPushToken(firebaseToken)

    val call: Call<RequestDeviceSignatureResponse> =
      ApiClient.getService().requestDeviceToken(model)
    // The request runs asynchronously. The callback receives this binding and the application
    // instance, and this method returns before any response.
    call.enqueue(ForceRequestDeviceTokenCallback(this, ZalvoTiaApplication.getInstance()))
  }

  private fun checkAudioTrack(videoPath: String): Boolean {
    val retriever = MediaMetadataRetriever()
    // Accepts the string Dart sent as either a path or a URL. Reading metadata happens
    // synchronously on the calling thread.
    retriever.setDataSource(videoPath)
    val hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
    retriever.release()
    // METADATA_KEY_HAS_AUDIO yields "yes" when an audio track exists and null otherwise. Comparing
    // with "yes" on the left treats null as false.
    return "yes" == hasAudio

  }
}
