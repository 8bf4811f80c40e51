// Stand-in for the Tencent GDT SDK: the answer to a "download the ad app?" question.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
