package galvano.service;

import galvano.Main;
import galvano.modal.Applicant;
import galvano.view.ProgressDialogLabel;

/**
 * The download service chosen when Main.DOWNLOAD_SERVICE is "NEW"; it downloads as DownloadService
 * does.
 */
public class New_DownloadService extends DownloadService {

    public New_DownloadService(Main main, Applicant applicant, ProgressDialogLabel pd, String procedure, String kind) {
        super(main, applicant, pd, procedure, kind);
    }
}
