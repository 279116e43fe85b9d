// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import stubserver.Beans;

/** The endpoints of company.model.service.CompanyService. */
public class CompanyServiceHandler extends Beans {

    @Override
    protected void register() {
    }
}
