/*
 * Finds a ViewLoadService and uses it to fetch the four scan-screen titles and subtitles by string
 * key and resource id. The service comes from the current bio service manager when one exists;
 * otherwise it comes from a local lookup that uses the environment's context. Each text getter
 * repeats this lookup on every call and does not cache the result.
 */
package com.drabelio.nfc.resources;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.zoloz.config.ZolozEnvironment;
import com.ap.drabelio.hot.reload.ViewLoadService;

/**
 * Looks up texts through {@link ViewLoadService}, falling back to built-in English texts
 * when the service is not available.
 */

public final class HotReloadService {

    /**
     * Returns null directly when there is no current manager and the environment has no context.
     * In every other case, whatever the lookup yields is handed straight to the caller, and
     * callers treat a null result the same way.
     */
    public static ViewLoadService getViewLoadService() {
        ViewLoadService viewLoadService = null;
        if(BioServiceManager.getCurrentInstance()==null){
            if(ZolozEnvironment.getInstance().getContext()==null){
                return null;
            }
            viewLoadService = BioServiceManager.getLocalService(ZolozEnvironment.getInstance().getContext(), ViewLoadService.class);
        } else {
            viewLoadService = BioServiceManager.getCurrentInstance().getBioService(ViewLoadService.class);
        }
        return viewLoadService;
    }

    /**
     * Each getter passes getString a key whose name matches its resource id, for example
     * "znfc_reading_title" with StringIds.znfc_reading_title.
     */
    public static final class TextProvider {

        public static String getStartReadTitle() {
            ViewLoadService viewLoadService = getViewLoadService();
            if (viewLoadService == null) {
                return "Ready to Scan";
            }
            return viewLoadService.getString(
                    "znfc_start_read_title",
                    NfcResources.StringIds.znfc_start_read_title
            );
        }

        public static String getStartReadSubTitle() {
            ViewLoadService viewLoadService = getViewLoadService();
            if (viewLoadService == null) {
                return "Place phone touching the chip area and keep still..";
            }
            return viewLoadService.getString(
                    "znfc_start_read_sub_title",
                    NfcResources.StringIds.znfc_start_read_sub_title
            );
        }

        public static String getReadingTitle() {
            ViewLoadService viewLoadService = getViewLoadService();
            if (viewLoadService == null) {
                return "Scanning...";
            }
            return viewLoadService.getString(
                    "znfc_reading_title",
                    NfcResources.StringIds.znfc_reading_title
            );
        }

        public static String getReadingSubTitle() {
            ViewLoadService viewLoadService = getViewLoadService();
            if (viewLoadService == null) {
                return "Please keep still while reading...";
            }
            return viewLoadService.getString(
                    "znfc_reading_sub_title",
                    NfcResources.StringIds.znfc_reading_sub_title
            );
        }
    }
}
