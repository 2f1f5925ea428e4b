package com.pelnefen.android.bloodsugar.push;

import cn.jpush.android.service.JCommonService;

/**
 * Description : 极光服务
 */
public class PushService extends JCommonService {
}
