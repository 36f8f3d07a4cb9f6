/*
 * Sends records to a log service through LogProducerClient, with batching and a file-backed
 * buffer. The client is built lazily by the first report call that has a Context; each record
 * joins the caller's fields with a device and app header built by oneLog (firebase id, tk,
 * package, version, model, SDK level, CPU ABI, country and currency). Version name and CPU ABI are
 * cached in static fields after the first successful lookup. If building the client fails, it
 * stays null and report drops the record, trying to build it again on the next call.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.http.mainfun.MainFun;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class LogReport {
    /**
     * Null until initProducer succeeds; shared by every caller of report.
     */
    private static LogProducerClient client;

    /**
     * Credentials handed to LogProducerConfig together with the endpoint, project and store names
     * below.
     */
    private static String accessKeyId = "YOUR_ACCESS_KEY_ID";
    private static String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static String logStore = "unity-crush-log";
    private static String logProject = "unitylog";
    private static String endpoint = "https://ap-southeast-1.log.aliyuncs.com";


    /**
     * Builds the config and client; on LogProducerException it prints the trace and leaves client
     * as it was, null on a first attempt.
     */
    public static void initProducer(Context context) {
        try {
            LogProducerConfig config = new LogProducerConfig(
                    context,
                    endpoint,
                    logProject,
                    logStore,
                    accessKeyId,
                    accessKeySecret
            );
            config.setPacketLogBytes(1024 * 1024);    //配置一次发送batch的字节数上限，到达上限后将触发一次发送
            config.setPacketLogCount(1024);           //配置batch一次发送的日志条数上限，到达上限后将触发一次发送
            config.setPacketTimeout(3000);            //配置batch超时时间，超过该时间会触发一次发送
            config.setMaxBufferLimit(64 * 1024 * 1024);  //配置内存中log缓存大小上限，超过后会抛弃新的log直至有空间可用
            config.setSendThreadCount(10);             //配置日志发送并发线程数
            config.setConnectTimeoutSec(10);         //配置网络连接服务器超时时间，单位秒
            config.setSendTimeoutSec(10);            //配置网络连接发送数据超时时间，单位秒
            config.setDestroyFlusherWaitSec(2);      //配置析构日志发送线程时，最多等待的秒数。如果超时，将会丢弃缓存中未发送的log
            config.setDestroySenderWaitSec(2);      //配置析构日志发送线程之一，最多等待的秒数。如果超时，将会丢弃缓存中未发送的log
            config.setCompressType(1);                //启用压缩
            config.setNtpTimeOffset(3); //NTP 时间校准
            // 604800 seconds is seven days.
            config.setMaxLogDelayTime(604800);       //配置日志发送允许的最大延迟，单位秒。如果超过该延迟，将会丢弃该日志
            config.setDropDelayLog(0);               //配置是否丢弃延迟日志，与最大延迟时间共同配合使用，0：表示不丢弃，1：表示丢弃
            config.setDropUnauthorizedLog(0);        //配置是否丢弃无权限日志，0：表示不丢弃，1：表示丢弃

            //如下配置为持久化缓存配置，主要配置参数之间的关系是：最多存储 PersistentMaxFileCount * PersistentMaxFileSize 这么多日志
            config.setPersistent(1);                   //启用持久化缓存
            // The cache file is log_data.dat, directly inside the app's private files directory.
            config.setPersistentFilePath(context.getFilesDir() + String.format("%slog_data.dat", File.separator));   //配置持久化缓存文件名
            config.setPersistentForceFlush(0);         //配置是否强制将日志写入到持久化文件
            config.setPersistentMaxFileCount(10);    //配置持久化文件的最大个数为10
            // With 10 files of 1 MB each, the persisted cache holds at most about 10 MB.
            config.setPersistentMaxFileSize(1024 * 1024);  //配置每个持久化文件的大小为1MB
            config.setPersistentMaxLogCount(64 * 1024);  //配置最多缓存日志数为64 * 1024

            //设置日志生产结果回调函数
            LogProducerCallback callback = new LogProducerCallback() {
                @Override
                public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
                    LogUtils.d(  "TAG_CRASH", "onCall: resultCode:" + resultCode + " reqId:" + reqId + " errorMessage:" + errorMessage + " logBytes:" + logBytes + " compressedBytes:" + compressedBytes);
                }
            };
            //初始化producer client
            client = new LogProducerClient(config, callback);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null context both to build the client and to build the header; with a null
     * context the record is dropped.
     */
    public static void report(Context context, String time, String type, String content,String address) {
        if (client==null && context != null){
            initProducer(context);
        }
        if (client!=null && context != null) {
            Log log = oneLog(context);
            log.putContent("unity_time", time);//时间戳
            log.putContent("unity_type", type);
            log.putContent("unity_content", content);
            log.putContent("unity_address", address);
            LogProducerResult reportResult = client.addLog(log, 1);
            LogUtils.d(  "TAG_CRASH", "report: LogProducerResult:" + reportResult);
        }
    }

    /**
     * Each call builds a new header; the debug line repeats the getTK, version and CPU lookups, so
     * the uncached version-code lookup reaches PackageManager twice per record.
     */
    private static Log oneLog(Context context) {
        Log log = new Log();
        log.putContent("firebaseId", App.firebaseId);
        log.putContent("tk", MainFun.getInstance().getTK(context));
        String packageName = context.getPackageName();
        log.putContent("package_name", packageName);
        log.putContent("vn",getPackageVersionName(context,packageName));
        log.putContent("vc",getPackageVersionCode(context,packageName));
        log.putContent("vd_info", Build.MODEL + "_" + Build.BRAND);
        log.putContent("sdk", String.valueOf(Build.VERSION.SDK_INT));
        log.putContent("cpu", getCpuAbi());
        log.putContent("country_code", MainFun.getInstance().getCountryCode());
        log.putContent("currency_code", MainFun.getInstance().getCurrencyCode());
        LogUtils.d(  "TAG_CRASH", "oneLog: ",
                "firebaseId "+ App.firebaseId,
                "tk "+ MainFun.getInstance().getTK(context),
                "package_name "+packageName,
                "vn "+getPackageVersionName(context,packageName),
                "vc "+getPackageVersionCode(context,packageName),
                "vd_info "+Build.MODEL + "_" + Build.BRAND,
                "sdk "+Build.VERSION.SDK_INT,
                "cpu "+getCpuAbi(),
                "country_code "+MainFun.getInstance().getCountryCode(),
                "currency_code "+MainFun.getInstance().getCurrencyCode()
        );
        return log;
    }

    public static String vn = "";
    /**
     * The name is cached in vn after the first successful lookup; on failure "" is returned and
     * the next call tries again.
     */
    public static String getPackageVersionName(Context context, String packageName) {
        if (StringUtils.isEmpty(vn)){
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                vn = pi.versionName;
                return pi.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }else {
            return vn;
        }

    }

    public static String vc = "";
    /**
     * vc is returned only when it is non-empty; otherwise PackageManager is asked and versionCode
     * is returned as a string, or "0" if the lookup fails.
     */
    public static String getPackageVersionCode(Context context, String packageName) {
        if (StringUtils.isEmpty(vc)){
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                return String.valueOf(pi.versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "0";
        }else {
            return vc;
        }

    }


    public static String cpu = "";
    /**
     * Reads the device ABI through getprop and reduces it to one of three labels, caching the
     * result in cpu.
     */
    public static String getCpuAbi(){
        if (StringUtils.isEmpty(cpu)){
            String cpuABi = "armeabi";
            try {
                Process process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
                InputStreamReader ir = new InputStreamReader(process.getInputStream());
                BufferedReader input = new BufferedReader(ir);
                String inputLine = input.readLine();
                input.close();
                process.destroy();
                // x86 is tested first, so "x86_64" also maps to "x86"; "arm64-v8a" maps to
                // "armeabi-v7a", and any other value to "armeabi".
                if (inputLine.contains("x86")){
                    cpuABi = "x86";
                }else if (inputLine.contains("armeabi-v7a") || inputLine.contains("arm64-v8a")){
                    cpuABi = "armeabi-v7a";
                }else {
                    cpuABi = "armeabi";
                }
                cpu = cpuABi;
                return cpu;
            }catch (Exception e) {
                // A failed exec, or an empty output that makes readLine return null, ends here and
                // returns "armeabi" without caching, so the next call runs getprop again.
                return "armeabi";
            }
        }


        return cpu;

    }

}
