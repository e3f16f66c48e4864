/*
 * Declares callbacks that receive an integer result for a DeliveryContext, one form also carrying
 * a boolean.
 */
package app.keyboard.theme2;

import transport.DeliveryContext;

public interface StateCallback {
    void notifyResult(DeliveryContext myRequest, int errorCode);

    void notifyResultWithFlag(DeliveryContext request, int outputFlowNumber, boolean flagByServer);
}
