/*
 * One BroadcastReceiver class serves four uses chosen by kind, with target cast to the object that
 * use needs. Kind 0 turns download broadcasts into status text and progress bar updates on a DnA,
 * kind 1 forwards to MenuItemHelper.onResume, kind 2 maps the active connection to an integer
 * network type and reports it to a NetworkMonitor, and every other kind parses the intent with a
 * ReceiverHolder's filter and flags and hands it the result. A target that does not match its kind
 * fails the cast.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.network.NetworkMonitor;
import app.network.SdkVersion;
import app.network.TelephonyListener;
import app.receivers.IntentParser;
import app.receivers.ReceiverHolder;
import app.setup.SetupSteps;

import com.galrora.shinadriver.DnA;
import com.galrora.shinadriver.R;

import menu.compat.MenuItemHelper;

public final class ReceiverDispatcher extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ReceiverDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                DnA activity = (DnA) target;
                // Missing extras read as false and 0, so a bare broadcast is treated as progress
                // 0.
                boolean finished = intent.getBooleanExtra("finished", false);
                boolean failed = intent.getBooleanExtra("failed", false);
                int progress = intent.getIntExtra("progress", 0);
                // failed takes precedence over finished when both are set: the status shows the
                // failure and the bar resets to 0.
                if (failed) {
                    activity.statusText.setText(R.string.download_failed);
                    activity.progressBar.setProgress(0);
                } else {
                    // On finish, SetupSteps is advanced with the activity's base context before
                    // the activity is closed.
                    if (finished) {
                        activity.statusText.setText(R.string.download_finished);
                        SetupSteps.next(activity.getBaseContext(), (byte) 9);
                        activity.finish();
                    } else {
                        // The text shows progress divided by three with integer division while the
                        // bar gets the raw value; for example progress 90 shows 30% with the bar
                        // at 90, and 100 shows 33%.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(activity.getString(R.string.downloading))
                                .append(progress / 3)
                                .append("%");
                        activity.statusText.setText(stringBuilder);
                        activity.progressBar.setProgress(progress);
                    }
                }
                return;
            case 1:
                ((MenuItemHelper) target).onResume();
                return;
            case 2:
                NetworkMonitor monitor = (NetworkMonitor) target;
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // newType stays 0 when there is no ConnectivityManager or reading the active
                // network throws SecurityException; the labelled block lets the catch skip
                // straight to reporting.
                int newType = 0;

                detect:
                if (cm != null) {
                    NetworkInfo activeNetwork;
                    try {
                        activeNetwork = cm.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        // The type stays unknown
                        break detect;
                    }
                    // A missing or disconnected network gives 1; otherwise Wi-Fi gives 2, WiMAX 5,
                    // Ethernet 7, any unlisted transport 8, and mobile types are split further by
                    // subtype.
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        switch (activeNetwork.getType()) {
                            case ConnectivityManager.TYPE_WIFI:
                                newType = 2;
                                break;
                            case ConnectivityManager.TYPE_WIMAX:
                                newType = 5;
                                break;
                            case ConnectivityManager.TYPE_ETHERNET:
                                newType = 7;
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                            case ConnectivityManager.TYPE_MOBILE_DUN:
                            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                                // Mobile subtypes: GPRS and EDGE give 3, the listed 3G-era
                                // subtypes 4, LTE 5, IWLAN 2 and any unlisted subtype 6; NR gives
                                // 9 only from Q on and stays 0 on older versions.
                                switch (activeNetwork.getSubtype()) {
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                        newType = 3;
                                        break;

                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                        newType = 4;
                                        break;

                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        newType = 5;
                                        break;

                                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                                        newType = 2;
                                        break;

                                    case TelephonyManager.NETWORK_TYPE_NR:
                                        if (SdkVersion.SDK_INT >= Build.VERSION_CODES.Q) {
                                            newType = 9;
                                        }
                                        break;

                                    default:
                                        newType = 6;
                                }
                                break;

                            default:
                                newType = 8;
                        }
                    } else {
                        newType = 1;
                    }
                }
                // On API 31+ an LTE connection is checked again through a telephony callback
                if (SdkVersion.SDK_INT >= Build.VERSION_CODES.S && newType == 5) {
                    // Type 5 (LTE or WiMAX) on API 31 and later is not reported straight away: a
                    // TelephonyListener built on the monitor is registered on the main executor
                    // and unregistered at once, and only if one of those calls throws does the
                    // monitor get 5 directly.
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        TelephonyListener callback = new TelephonyListener(monitor);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e) {
                        NetworkMonitor.updateNetworkType(monitor, 5);
                    }
                } else {
                    // Every other result, 0 and 1 included, is reported to the monitor as it is.
                    NetworkMonitor.updateNetworkType(monitor, newType);
                }

                return;
            default:
                // A sticky broadcast replayed at registration is ignored, so only broadcasts sent
                // while registered reach the holder.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                ReceiverHolder receiverHolder = ((ReceiverHolder) target);
                receiverHolder.dispatch(IntentParser.parse(context, intent, receiverHolder.filter, receiverHolder.flags));
        }

    }
}
