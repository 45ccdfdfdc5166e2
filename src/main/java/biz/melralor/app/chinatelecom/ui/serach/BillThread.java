/*
 * Runs the monthly bill query off the main thread and hands the outcome to the activity through
 * its message handler. It checks connectivity, encrypts the stored phone number and key code into
 * a JSON parameter, sends it, and on a success reply parses the bill list into activity.bills. It
 * then fills activity.labels and activity.values as chart series with a blank slot at each end,
 * raises the shared axisMax when a bill exceeds it, and posts code 2. Every other outcome posts 0,
 * 3 or 4, so the handler can toast and dismiss the dialog.
 */
package biz.melralor.app.chinatelecom.ui.serach;

import android.os.Build;

import biz.melralor.app.chinatelecom.entity.AccBillInfoEntity;
import biz.melralor.app.chinatelecom.util.AesCipher;
import biz.melralor.app.chinatelecom.util.HttpRequester;
import biz.melralor.app.chinatelecom.util.JsonUtils;
import biz.melralor.app.chinatelecom.util.NetworkUtil;

import org.json.JSONObject;

/**
 * 网络请求查询
 */
final class BillThread extends Thread
{

    final SerachBillActivity activity;

    BillThread(SerachBillActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        String response = "";
        // With no network nothing is sent; only code 0 is posted.
        if (!NetworkUtil.isNetworkAvailable(activity.context))
            activity.messageHandler.sendEmptyMessage(0);
        else
        {
            try
            {
                // The JSON carries phone_num and keyCode taken from the activity's preferences,
                // and the encrypted text is kept on activity.parms for the request that follows.
                activity.parms = AesCipher.encrypt((new StringBuilder("{\"phone_num\":\"")).append(activity.sp.getString("PHONE_NUM", "")).append("\",\"keyCode\":\"").append(activity.sp.getString("KEY_CODE", "")).toString() + "\"}");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            // The encrypted parameter is passed together with the endpoint prefix, and the reply
            // is parsed below as a JSON object.
            response = HttpRequester.request("http://203.0.113.10:8083/uygurMobileWebApp/getAccBillInfo.action?parms=", activity.parms);
            try
            {
                // A reply that is not a JSON object, or that lacks any key read below, throws and
                // ends in code 4.
                JSONObject jsonobject = new JSONObject(response);
                // Bills are read only when resultcode is "000" and keystatus is "0"; any other
                // value of either posts code 3.
                if (jsonobject.getString("resultcode").equals("000"))
                {
                    if (jsonobject.getString("keystatus").equals("0"))
                    {
                        activity.bills = JsonUtils.parseAccBillInfoList(jsonobject.getString("accbilllist"));
                        // For 0 to 6 bills the arrays get length bills.size() + 2, with index 0
                        // and the last index left as an empty label and a 0 value. For example, 2
                        // bills give length 4, with data at indexes 1 and 2.
                        if (activity.bills.size() == 0)
                        {
                            activity.labels = (new
                                    String[] {
                                    "", ""
                            });
                            activity.values = (new float[] {
                                    0.0F, 0.0F
                            });
                        } else
                        if (activity.bills.size() == 1)
                        {
                            activity.labels = (new
                                    String[] {
                                    "", "", ""
                            });
                            activity.values = (new float[] {
                                    0.0F, 0.0F, 0.0F
                            });
                        } else
                        if (activity.bills.size() == 2)
                        {
                            activity.labels = (new
                                    String[] {
                                    "", "", "", ""
                            });
                            activity.values = (new float[] {
                                    0.0F, 0.0F, 0.0F, 0.0F
                            });
                        } else
                        if (activity.bills.size() == 3)
                        {
                            activity.labels = (new
                                    String[] {
                                    "", "", "", "", ""
                            });
                            activity.values = (new float[] {
                                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F
                            });
                        } else
                        if (activity.bills.size() == 4)
                        {
                            activity.labels = (new
                                    String[] {
                                    "", "", "", "", "", ""
                            });
                            activity.values = (new float[] {
                                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F
                            });
                        } else
                        if (activity.bills.size() == 5)
                        {
                            activity.labels = (new
                                    String[] {
                                    "", "", "", "", "", "", ""
                            });
                            activity.values = (new float[] {
                                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F
                            });
                        } else
                        if (activity.bills.size() == 6)
                        {
                            activity.labels = (new
                                    String[] {
                                    "", "", "", "", "", "", "", ""
                            });
                            activity.values = (new float[] {
                                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F
                            });
                        }
                        // Read once, so every label in the loop follows the same rule.
                        int sdkInt=Build.VERSION.SDK_INT;
                        int i = 0;
                        do
                        {
                            // This is the loop's only normal exit: after the last bill it posts 2
                            // and returns, which also skips the code-3 post below.
                            if (i >= activity.bills.size())
                            {
                                activity.messageHandler.sendEmptyMessage(2);
                                return;
                            }
                            AccBillInfoEntity accbillinfoentity = activity.bills.get(i);

                            // Characters at index 4 and 5 of the bill month become the label,
                            // followed by a fixed suffix. If those characters are "07", the label
                            // starts with "07", or with "70" on the old versions that are reversed
                            // below.
                            StringBuffer token=new StringBuffer().append(accbillinfoentity.getAccbillmonth().substring(4, 6));
                            // 旧系统版本上月份数字需要反转
                            if(sdkInt<=Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                                activity.labels[i + 1] = (new StringBuilder(String.valueOf(token.reverse().toString()))).append("-\u0626\u0627\u064A").toString();
                            else
                                activity.labels[i + 1] = (new StringBuilder(String.valueOf(accbillinfoentity.getAccbillmonth().substring(4, 6)))).append("-\u0626\u0627\u064A").toString();
                            // Bill i fills slot i + 1, matching the blank slot at index 0.
                            activity.values[i + 1] = Float.valueOf(accbillinfoentity.getPaymoney()).floatValue();
                            // axisMax is static on SerachBillActivity, so it carries across
                            // queries, and this code only ever raises it. A value of 120.5 against
                            // an axisMax of 100 sets it to (int) 150.5 = 150, and smaller later
                            // bills leave it there.
                            if (activity.values[i + 1] > (float)SerachBillActivity.axisMax)
                                SerachBillActivity.axisMax = (int)(activity.values[i + 1] + 30F);
                            i++;
                        } while (true);
                    }
                    // Reached when resultcode is "000" but keystatus is not "0".
                    activity.messageHandler.sendEmptyMessage(3);
                } else
                {
                    activity.messageHandler.sendEmptyMessage(3);
                }
            }
            catch (Exception e)
            {
                // Any exception from parsing, a missing key or the bill loop lands here and posts
                // 4, so the handler still dismisses the dialog.
                e.printStackTrace();
                activity.messageHandler.sendEmptyMessage(4);
            }
        }
    }
}
