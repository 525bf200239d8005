/*
 * Maps module names to web server configurations and, when a module registers, applies the
 * matching configuration's websites and multipart settings to the register. Three modules get
 * fixed entries at construction, and lookup, delegate configuration and registration all happen in
 * one onRegister call.
 */
package com.bralevo.unified.html.andserver.processor.generator;

import android.content.Context;

import com.bralevo.unified.html.webserver.BINGOServerConfig;
import com.bralevo.unified.html.webserver.GPASServerConfig;
import com.bralevo.unified.html.webserver.NGMServerConfig;
import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Load config
 */
public final class ConfigRegister implements OnRegister {

    private Map<String, WebConfig> mMap;

    public ConfigRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("modulesdir_html", new NGMServerConfig());
        this.mMap.put("modulesdir_gpas", new GPASServerConfig());
        this.mMap.put("modulesdir_bingo", new BINGOServerConfig());
    }

    @Override
    public void onRegister(Context context, String module, Register register) {
        // Example: module "modulesdir_bingo" yields the BINGOServerConfig; an unknown module falls
        // back to the "default" key, and if that is also absent nothing is registered.
        WebConfig config = mMap.get(module);
        if (config == null) {
            config = mMap.get("default");
        }
        if (config != null) {
            Delegate delegate = Delegate.newInstance();
            config.onConfig(context, delegate);
            List<Website> websites = delegate.getWebsites();
            if (websites != null && !websites.isEmpty()) {
                for (Website website : websites)
                    register.addAdapter(website);
            }
            // Set once per found config, even when it produced no websites.
            register.setMultipart(delegate.getMultipart());
        }
    }
}
