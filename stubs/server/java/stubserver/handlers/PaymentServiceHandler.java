// Part of the stand-in for the app's own server (api/gateway/mobile/..., see README "The stand-in server").
package stubserver.handlers;

import stubserver.Beans;

/** The endpoints of user.model.service.PaymentService. */
public class PaymentServiceHandler extends Beans {

    @Override
    protected void register() {
    }
}
