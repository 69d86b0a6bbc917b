/*
 * Static helpers that send the user out of the app: to a web page, the privacy policy, the store
 * page for this or another package, or a share sheet. The class also holds a file-size formatter
 * and a list of status captions. Each launcher builds a view or send intent flagged to start in a
 * new, cleared task. It then either checks that some activity resolves the intent or catches
 * ActivityNotFoundException, and when nothing can handle it a short toast shows noAppMessage.
 */
package app.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.text.DecimalFormat;

public class AppLinks {


    public static void openUrl(Context context,String url){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the
        // application context; the CLEAR flags make the target task start fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isIntentResolvable(context,intent)){
            context.startActivity(intent);
        }else {
            showToast(context,noAppMessage);
        }
    }

    /**
     * Picks the unit from the base-1024 logarithm. For 1536, log10(1536)/log10(1024) ≈ 1.06, which
     * truncates to 1, and 1536/1024 = 1.5 prints as "1.5 kB"; 500 gives 0 and "500 B". Zero or
     * negative sizes return "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }

        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        // The pattern keeps at most one decimal and groups thousands with the default locale's
        // separators, e.g. 1023.9 becomes "1,023.9".
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept the default category, which are the
     * ones an implicit startActivity can launch; an empty list means nothing would handle the
     * intent.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


    public static String noAppMessage="There is no app available";
    public static void showToast(Context context,String msg){
        Toast.makeText(context,msg,
                Toast.LENGTH_SHORT).show();
    }

    public static void openPrivacyPolicy(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policy.example/PrivacyPolicy.html"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isIntentResolvable(context, intent)) {
            context.startActivity(intent);
        } else {
            showToast(context, noAppMessage);
        }
    }

    public static String shareTextPrefix = "Install from Google play store :\n";
    public static String playStoreUrlPrefix = "https://play.google.com/store/apps/details?id=";
    public static String marketUrlPrefix = "market://details?id=";
    public static String googlePlayPackage = "com.android.vending";

    /**
     * Tries the market scheme pinned to the Play Store package first. If no activity handles it,
     * startActivity throws ActivityNotFoundException and the https store page is tried instead.
     * That fallback is checked with isIntentResolvable before launching, so a missing handler ends
     * in the toast rather than an exception.
     */
    public static void rateApp(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(marketUrlPrefix + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                intent.setPackage(googlePlayPackage);
            }catch (Exception e){
                e.printStackTrace();
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(playStoreUrlPrefix + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                intent.setPackage(googlePlayPackage);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            if (isIntentResolvable(context, intent)) {
                context.startActivity(intent);
            } else {
                showToast(context, noAppMessage);
            }
        }
    }
    public static void shareApp(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The shared text is shareTextPrefix followed by the https store link built from this
        // app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, shareTextPrefix + playStoreUrlPrefix + context.getPackageName());
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isIntentResolvable(context, intent)) {
            context.startActivity(intent);
        } else {
            showToast(context, noAppMessage);
        }
    }

    /**
     * Same market-then-web order as rateApp, but for any package name the caller supplies.
     */
    public static void openAppInStore(Context context,String packageName){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(marketUrlPrefix + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                intent.setPackage(googlePlayPackage);

            }catch (Exception e){
                e.printStackTrace();
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(playStoreUrlPrefix + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                intent.setPackage(googlePlayPackage);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            if (isIntentResolvable(context, intent)) {
                context.startActivity(intent);
            } else {
                showToast(context, noAppMessage);
            }
        }
    }


    /**
     * Fifteen progress captions in display order; some are repeated, so consecutive steps show the
     * same text.
     */
    public static String[] downloadStatusMessages = {"file downloading successful","file downloading successful","unpack file mods.","unpack file mods..","unpack file mods...","unpack file mods.","unpack file mods..","scanning files.","scanning files..","scanning files...","prepare setup","prepare setup","pack ready for use","done","done"};

}
