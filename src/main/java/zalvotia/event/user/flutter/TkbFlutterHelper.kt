/*
 * Assembles argument arrays for Flutter routes and either starts TkbFlutterActivity with them or
 * passes them to the running Flutter engine over a method channel. Each open helper builds an
 * array whose element 0 is the route name, followed by a route payload, user info, an old-home
 * JSON flag, the current language and the configuration JSON from getConfigurationApp.
 * openFlutterAct reads flags on the application singleton (oldHome, isViewAccount, openHomePage
 * and the launcher checks) to choose intent flags, finish activities, or skip the launch in favour
 * of the channel.
 */
package zalvotia.event.user.flutter

import android.content.Context
import android.content.Intent
import android.util.Log
import zalvotia.event.user.ZalvoTiaApplication
import zalvotia.event.user.singleton.RemoteConfigManager
import zalvotia.event.user.ui.base.BaseActivity
import zalvotia.event.user.ui.constain.GeneralMethods
import zalvotia.event.user.ui.main.MainActivity

/**
 * Needs at least one element in args, because args[0] is read in the log and in the route checks.
 * In old-home mode it only adds NEW_TASK; otherwise NEW_TASK with CLEAR_TASK wipes the existing
 * task before the Flutter screen starts.
 */
fun openFlutterAct(context: Context, args: Array<String>) {
    Log.e("FlutterHelper:" , "openFlutterAct ${args[0]} ${context.javaClass.simpleName}")
    if (ZalvoTiaApplication.getInstance().oldHome) {
        val intent = Intent(context, TkbFlutterActivity::class.java)
        intent.putExtra("params", args)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        return
    }

    val intent = Intent(context, TkbFlutterActivity::class.java)
    intent.putExtra("params", args)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // An account view left open on a launcher MainActivity is finished and the flag is cleared, so
    // it does not remain behind the new task.
    if (ZalvoTiaApplication.getInstance().isViewAccount && ZalvoTiaApplication.getInstance().mainActivityIsLauncher() && ZalvoTiaApplication.getInstance().profileContext is MainActivity) {
        ZalvoTiaApplication.getInstance().isViewAccount = false
        ZalvoTiaApplication.getInstance().profileContext.finish()
    }
    if (ZalvoTiaApplication.getInstance().flutterIsLauncher()) {
        if (ZalvoTiaApplication.getInstance().openHomePage) {
            // This replaces NEW_TASK and CLEAR_TASK, so the flag takes effect only if neither
            // branch below returns.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            // The Flutter home is already running: route through the method channel instead of starting a new screen
            if (context is TkbFlutterActivity) {
                // Asking for the home route from inside the Flutter activity does nothing, since
                // no new activity is started and no channel call is made.
                if (args[0] == "/home_page") return

                invokeMethodChannel(args)
                return
            } else if (context is BaseActivity) {
                // The calling native screen is finished and the route goes through the channel
                // instead of a new intent.
                context.finish()
                invokeMethodChannel(args)
                return
            }
        }
    } else {
        // When Flutter is not the launcher but MainActivity is, the calling BaseActivity is
        // finished before the new task starts.
        if (ZalvoTiaApplication.getInstance()
                .mainActivityIsLauncher() && context is BaseActivity
        ) {
            context.finish()
        }
    }
    // Every path that reaches startActivity clears isViewAccount.
    ZalvoTiaApplication.getInstance().isViewAccount=false
    context.startActivity(intent)
}


/**
 * Does nothing when engineBindings is null; otherwise it sends the route plus the full args list,
 * route included.
 */
private fun invokeMethodChannel(args: Array<String>) {
    if (ZalvoTiaApplication.getInstance().engineBindings != null) {
        val routeName: String = args[0]
        ZalvoTiaApplication.getInstance().engineBindings.invokeChannelMain(routeName, args.asList())
    }
}

fun openEventDetail(context: Context, eventId:String, showingId: String="0"){
    // The IDs are inserted without quotes, so they must be numeric JSON literals, e.g. eventId
    // "12" gives {"eventId":12,"showingId":0}.
    val objIntro = "{\"eventId\":$eventId,\"showingId\":$showingId}";
    var isOldHome = "";
    if(ZalvoTiaApplication.getInstance().oldHome){
        // The fragment starts with a comma and ends with a brace, so it can be spliced in before
        // the closing brace.
        isOldHome = ",\"is_home_old\":true}";
    }
    var introDirect = RemoteConfigManager.getInstance().introDirectJsonString;
    if(isOldHome.isNotEmpty()){
        if(introDirect != ""){
            // For {"a":1}, the head {"a":1 gets the fragment, giving {"a":1,"is_home_old":true}.
            // For {} the head ends with "{", so the comma is dropped. Text after the last brace is
            // kept, and a string without '}' is left unchanged.
            val end = introDirect.lastIndexOf('}')
            if (end >= 0) {
                val head = introDirect.substring(0, end)
                introDirect = (if (head.trimEnd().endsWith("{")) head + isOldHome.substring(1) else head + isOldHome) + introDirect.substring(end + 1)
            }
        }else{
            introDirect = "{\"is_home_old\":true}";
        }
    }
    val userInfo = GeneralMethods.getUserInfo();
    val configString = getConfigurationApp();
    val args = arrayOf("/event_detail_v2", objIntro, userInfo, introDirect, ZalvoTiaApplication.getInstance().getCurrLanguage(), configString);
    openFlutterAct(context, args)
}

fun openMyTicket(context: Context, status:String, time:String){

    // The fourth argument is either {"is_home_old":true} or {}.
    var isOldHome = "{\"is_home_old\":true}";
    if(!ZalvoTiaApplication.getInstance().oldHome){
       isOldHome = "{}";
    }
    val userInfo = GeneralMethods.getUserInfo();
    val configString = getConfigurationApp();
    val args = arrayOf("/my_ticket_page", status, userInfo, isOldHome, ZalvoTiaApplication.getInstance().getCurrLanguage(),configString);
    // Old-home mode bypasses openFlutterAct and starts a new task without clearing it. Otherwise
    // the route goes through openFlutterAct and the Flutter home is marked open.
    if(ZalvoTiaApplication.getInstance().oldHome){
        val intent = Intent(context, TkbFlutterActivity::class.java)
        intent.putExtra("params", args)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }else{
        openFlutterAct(context, args);
        ZalvoTiaApplication.getInstance().setOpenHomeFlutter(true);
    }
}

fun openMyTicketDetail(context: Context, orderCode:String, from:String=""){
    var isOldHome = "{\"is_home_old\":true}";
    if(!ZalvoTiaApplication.getInstance().oldHome){
        isOldHome = "{}";
    }
    val userInfo = GeneralMethods.getUserInfo();
    val configString = getConfigurationApp();
    // This array has seven elements, with from before the configuration, so the configuration is
    // at index 6 here instead of 5.
    val args = arrayOf("/my_ticket_detail_page", orderCode, userInfo, isOldHome, ZalvoTiaApplication.getInstance().getCurrLanguage(), from, configString);
    openFlutterAct(context, args);
}

fun openWebView(context: Context, url:String){
    var isOldHome = "{\"is_home_old\":true}";
    if(!ZalvoTiaApplication.getInstance().oldHome){
        isOldHome = "{}";
    }
    val userInfo = GeneralMethods.getUserInfo();
    val configString = getConfigurationApp();
    val args = arrayOf("/open_web_view", url, userInfo, isOldHome, ZalvoTiaApplication.getInstance().getCurrLanguage(), configString);
    openFlutterAct(context, args);
}

fun openHomeNew(context: Context, from:String = ""){
    var isOldHome = "{\"is_home_old\":true}";
    if(!ZalvoTiaApplication.getInstance().oldHome){
        isOldHome = "{}";
    }
    val userInfo = GeneralMethods.getUserInfo();
    val configString = getConfigurationApp(from);
    val args = arrayOf("/home_page", "", userInfo, isOldHome, ZalvoTiaApplication.getInstance().getCurrLanguage(), configString);
    // After a login, a fresh cleared task is always started, skipping openFlutterAct's launcher
    // and channel logic.
    if(from == "handleLoginSuccess"){
        val intent = Intent(context, TkbFlutterActivity::class.java)
        intent.putExtra("params", args)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }
    else{
        openFlutterAct(context, args)
    }
    ZalvoTiaApplication.getInstance().setOpenHomeFlutter(true);
}

fun openSearchPage(context: Context, valueSearch:String, localeSearch:String,price:String,cate:String, from:String,to:String){
    // The search values are inserted verbatim as JSON string values.
    val searchParams = "{\"q\":\"${valueSearch}\",\"localeId\":\"${localeSearch}\",\"price\":\"${price}\", \"cate\":\"${cate}\", \"from\":\"${from}\", \"to\":\"${to}\"}";
    var isOldHome = "{\"is_home_old\":true}";
    if(!ZalvoTiaApplication.getInstance().oldHome){
        isOldHome = "{}";
    }
    val userInfo = GeneralMethods.getUserInfo();
    val configString = getConfigurationApp();
    val args = arrayOf("/search_page", searchParams, userInfo, isOldHome, ZalvoTiaApplication.getInstance().getCurrLanguage(), configString);
    openFlutterAct(context, args);
}

fun openEventDetailV1(context: Context, eventId:String, eventName:String, deepLink:String){
    ZalvoTiaApplication.getInstance().openEventDetailV1(context, eventId, eventName, deepLink);
}

fun getConfigurationApp(from:String = ""): String{
    // The remote-config strings are embedded raw as JSON values, so each must already be valid
    // JSON for the result to parse.
    return "{\"from\":\"${from}\",\"version_app\":\"3.0.27\",\"help_item_json_string\":${RemoteConfigManager.getInstance().helpItemJsonString},\"login_config\":${RemoteConfigManager.getInstance().loginSettingJsonString},\"legal_checkout_json_string\":${RemoteConfigManager.getInstance().legalCheckoutJsonString},\"captcha_white_list\":${RemoteConfigManager.getInstance().captchaWhiteListJsonString}}"
}
