/*
 * Hosts a Flutter screen whose engine comes from an EngineBindings object built from the launching
 * intent's "params" string array. onCreate publishes the bindings on the application singleton and
 * wires the method channel, and onDestroy detaches them and clears that reference. Each resume
 * asks the backend whether a forced update is needed, checks notification permission, and sends a
 * result through the bindings when the application flags a profile edit. Google sign-in results
 * pass from onActivityResult into GoogleSignInUtil. Notification denials are reported to the
 * Flutter side on the main channel.
 */
package zalvotia.event.user.flutter

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import zalvotia.event.user.R
import zalvotia.event.user.ZalvoTiaApplication
import zalvotia.event.user.api.coremovie.ApiCallbackMovie
import zalvotia.event.user.api.coremovie.ApiClientMovie
import zalvotia.event.user.api.response.CheckForUpdateResponse
import zalvotia.event.user.api.response.MovieBaseResponse.Errors as ResponseServerError
import zalvotia.event.user.flutter.social.login.GoogleSignInUtil
import zalvotia.event.user.graphqlretrofit.QueryContainerBuilder
import zalvotia.event.user.ui.constain.GeneralMethods
import zalvotia.event.user.ui.main.MainActivity
import zalvotia.event.user.utils.TextUtils

class TkbFlutterActivity : FlutterActivity(), EngineBindingsDelegate {

  /**
   * Built on first access and then kept. Later intents delivered to onNewIntent do not change the
   * params it was built with.
   */
  private val engineBindings: EngineBindings by lazy {
    EngineBindings(this, this, intent.getStringArrayExtra("params"))
  }
  private var googleSignInUtil: GoogleSignInUtil? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Null until this runs, which is why every use below goes through a safe call.
    googleSignInUtil = GoogleSignInUtil(this)
    // Other code reaches the engine through this application-wide reference. onDestroy resets it
    // to null.
    ZalvoTiaApplication.getInstance().engineBindings = engineBindings
    engineBindings.handleMethodChannel(this)
    Log.e("DevLog8888888", "TkbFlutterActivity -> onCreate")
  }

  override fun onResume() {
    super.onResume()
    setTheme(R.style.WebViewTheme)
    val activity = this@TkbFlutterActivity
    checkUpdateApp(activity)
    checkNotificationEnabled(activity)
    // Comparing with true makes a null flag count as false. Any exception from the callback is
    // printed and swallowed so the resume carries on.
    if (ZalvoTiaApplication.getInstance().openEditProfile == true) {
      try {
        engineBindings.callbackToResult(param = true.toString())
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Undoes both steps from onCreate: it detaches the bindings, then clears the application-wide
    // reference.
    engineBindings.detach()
    ZalvoTiaApplication.getInstance().engineBindings = null
  }

  override fun provideFlutterEngine(context: Context): FlutterEngine? {
    // FlutterActivity uses this engine, owned by the bindings, rather than building its own.
    return engineBindings.engine
  }

  /* Override function */

  override fun onNext() {
    Log.e("DevLog8888888", "TkbFlutterActivity -> onNext")
    startActivity(Intent(this, MainActivity::class.java))
  }

  override fun onNewIntent(intent: Intent) {
    // Re-registers the channel handler first. Element 0 of the new params is the method name, and
    // the whole array, name included, is passed as arguments. For example, ["open", "42"] invokes
    // "open" with ["open", "42"].
    engineBindings.handleMethodChannel(this)
    intent.getStringArrayExtra("params")?.let { input ->
      input[0]?.let { method ->
        engineBindings.invokeChannelMain(method, input.asList())
      }
    }
    super.onNewIntent(intent)
  }

  /* GoogleSignIn */

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Every request code is forwarded, so GoogleSignInUtil sees results that are not its own as
    // well.
    googleSignInUtil?.onActivityResult(requestCode, resultCode, data)
  }
  /* GoogleSignIn */
  fun getAuthCodeGoogle(result: MethodChannel.Result) {
    // The helper receives the Flutter result and is responsible for replying to it.
    googleSignInUtil?.getAuthCode(result)
  }

  fun signOutGoogle() {
    googleSignInUtil?.signOut()
  }

  // check update app tren store
  private fun checkUpdateApp(activity: Activity) {
    // Sends the platform, OS release and app version. A dialog appears only when forceUpdate is
    // exactly true, and failures are ignored.
    val builder = QueryContainerBuilder()
    builder.putVariable("platform", "android")
    builder.putVariable("os_version", android.os.Build.VERSION.RELEASE)
    builder.putVariable("app_version", GeneralMethods.getAppVersion(activity))
    ApiClientMovie.getServiceMovie().checkForUpdate(builder)
      .enqueue(
        object : ApiCallbackMovie<CheckForUpdateResponse>(activity) {
          override fun success(response: CheckForUpdateResponse?) {
            val isForceUpdate =
              response?.data?.checkForUpdateInfo?.forceUpdate == true
            if (isForceUpdate) {
              var message =
                response?.data?.checkForUpdateInfo?.updatePopupInfo?.message ?: ""
              // A missing or empty server message falls back to a built-in text. The button title
              // below follows the same rule.
              if (message.isNullOrEmpty()) {
                message = "Vui lòng cập nhật ứng dụng để trải nghiệm những tiện ích mới nhất"
              }
              var buttonMes =
                response?.data?.checkForUpdateInfo?.updatePopupInfo?.buttonTitle ?: ""
              if (buttonMes.isNullOrEmpty()) {
                buttonMes = "Cập nhật"
              }
              // The click handler opens the store listing for the package name stored in
              // resources.
              showDialogCheckVerApp(activity, message, buttonMes,
                { view: View? ->
                  val packageName =
                    activity.getString(R.string.package_name_zalvotia)
                  openStore(activity, packageName)
                })
            }
          }

          override fun failure(listError: MutableList<ResponseServerError>) {
          }
        }
      )
  }

  fun showDialogCheckVerApp(
    activity: Activity,
    message: String?,
    buttonMes: String?,
    listener: View.OnClickListener
  ) {
    try {
      // The dialog is skipped if the activity is finishing. An IllegalStateException while
      // building or showing it is swallowed, so no dialog appears.
      if (activity.isFinishing) {
        return
      }
      val builder =
        AlertDialog.Builder(activity)
      val view: View =
        layoutInflater.inflate(R.layout.dialog_request_update_app, null)
      builder.setView(view)
      // Non-cancelable, so a forced update can only be left through the button.
      builder.setCancelable(false)
      val dialog = builder.create()
      val tvDialogMessage = view.findViewById<TextView>(R.id.tvDialogMessage)
      val btnDialogCenter = view.findViewById<Button>(R.id.btnDialogCenter)
      // The message is rendered as HTML.
      tvDialogMessage.text = TextUtils.fromHtml(message)
      btnDialogCenter.text = buttonMes
      btnDialogCenter.setOnClickListener { v: View? ->
        dialog.dismiss()
        listener.onClick(v)
      }
      dialog.show()
    } catch (e: IllegalStateException) {
    }
  }

  fun openStore(activity: Activity, packageName: String?) {
    try {
      // Tries the store app URL first. If no activity handles it, the web URL is used instead, and
      // both are formatted with the package name.
      var url: String = activity.getString(R.string.play_store_app_url, packageName)
      activity.startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse(url)
        )
      )
    } catch (e: ActivityNotFoundException) {
      var url: String = activity.getString(R.string.play_store_web_url, packageName)
      activity.startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse(url)
        )
      )
    }
  }

  /**
   * Runs on every resume, so a user who keeps notifications off is asked again each time they
   * return.
   */
  private fun checkNotificationEnabled(activity: Activity) {
    val notificationManagerCompat = NotificationManagerCompat.from(activity)
    val notificaitonsEnabled = notificationManagerCompat.areNotificationsEnabled()
    if (!notificaitonsEnabled) {
      requestPermissionNotification(activity)
    }
  }

  private fun requestPermissionNotification(activity: Activity) {
    if (ContextCompat.checkSelfPermission(
        activity,
        Manifest.permission.POST_NOTIFICATIONS
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      // When a rationale is due, the Flutter toast replaces the system prompt. Below API 33
      // without a rationale, nothing happens.
      if (ActivityCompat.shouldShowRequestPermissionRationale(
          this,
          Manifest.permission.POST_NOTIFICATIONS
        )
      ) {
        // Ask the Flutter side to prompt the user to enable notifications
        showToastEnableNotification()
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Directly ask for the permission
        requestPermissions(
          arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
          ),
          1000
        )
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    when (requestCode) {
      1000 -> {
        // Request code 1000 matches the one passed to requestPermissions above. An empty grant
        // array counts as a denial.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          showToastEnableNotification()
        }
      }
      else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  private fun showToastEnableNotification() {
    val message = "Accept to receive new notification for your favourite Event"
    val result = listOf(message)
    // The fixed English message is sent as a single-element argument list.
    engineBindings.invokeChannelMain("show_toast_enable_notification", result)
  }

}
