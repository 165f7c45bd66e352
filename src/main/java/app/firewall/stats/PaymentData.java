/*
 * Carries one purchase record of nine values as an immutable object that Gson maps to and from
 * JSON through the snake_case keys in its SerializedName annotations. The fields are private and
 * the class declares no getters. The values are therefore reached through Gson's reflective field
 * access, equals, hashCode and toString.
 */
package app.firewall.stats;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentData {

    @SerializedName("order_id")
    private final String orderId;

    @SerializedName("package_name")
    private final String packageName;

    @SerializedName("product_id")
    private final String productId;

    @SerializedName("purchase_time")
    private final long purchaseTime;

    @SerializedName("purchase_state")
    private final int purchaseState;

    @SerializedName("purchase_token")
    private final String purchaseToken;

    @SerializedName("quantity")
    private final int quantity;

    @SerializedName("auto_renewing")
    private final boolean autoRenewing;

    /**
     * The JSON key is acknowledge, without the trailing d of the field name, so input must use
     * that exact key for Gson to fill this flag.
     */
    @SerializedName("acknowledge")
    private final boolean acknowledged;

    /**
     * The four strings are null-checked and throw on null, while the two ints, the long and the
     * two booleans are primitives and cannot be null.
     */
    public PaymentData(String orderId, String packageName, String productId, long purchaseTime, int purchaseState, String purchaseToken, int quantity, boolean autoRenewing, boolean acknowledged) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
        this.autoRenewing = autoRenewing;
        this.acknowledged = acknowledged;
    }

    /**
     * Two payments are equal only when all nine fields match. The same orderId with a different
     * acknowledged flag therefore counts as a different value.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaymentData)) {
            return false;
        } else {
            PaymentData data = (PaymentData) other;
            if (!Intrinsics.areEqual(this.orderId, data.orderId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.packageName, data.packageName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.productId, data.productId)) {
                return false;
            } else if (this.purchaseTime != data.purchaseTime) {
                return false;
            } else if (this.purchaseState != data.purchaseState) {
                return false;
            } else if (!Intrinsics.areEqual(this.purchaseToken, data.purchaseToken)) {
                return false;
            } else if (this.quantity != data.quantity) {
                return false;
            } else if (this.autoRenewing != data.autoRenewing) {
                return false;
            } else {
                return this.acknowledged == data.acknowledged;
            }
        }
    }

    /**
     * Folds the fields in declaration order with a multiplier of 31; prime and the literal 31 are
     * the same value. purchaseTime goes through Long.hashCode, which XORs its two 32-bit halves,
     * and the ints enter unchanged through Integer.hashCode.
     */
    public int hashCode() {
        byte prime = 31;
        int result = this.orderId.hashCode() * prime + this.packageName.hashCode();
        result = (result * prime + this.productId.hashCode()) * 31;
        int part = Long.hashCode(this.purchaseTime);
        result += part;
        result *= prime;
        result = ((result + Integer.hashCode(this.purchaseState)) * prime + this.purchaseToken.hashCode()) * prime;
        result = (result + Integer.hashCode(this.quantity)) * prime;
        boolean renewing = this.autoRenewing;
        byte one = 1;
        // Each boolean adds 1 for true and 0 for false; one is simply the constant 1.
        part = renewing ? 1 : 0;

        result = (result + part) * prime;
        part = this.acknowledged ? one : 0;
        return result + part;
    }

    public String toString() {
        String orderId = this.orderId;
        String packageName = this.packageName;
        String productId = this.productId;
        long purchaseTime = this.purchaseTime;
        int purchaseState = this.purchaseState;
        String purchaseToken = this.purchaseToken;
        int quantity = this.quantity;
        boolean autoRenewing = this.autoRenewing;
        boolean acknowledged = this.acknowledged;
        return "PaymentData(orderId=" + orderId + ", packageName=" + packageName + ", productId=" + productId + ", purchaseTime=" + purchaseTime + ", purchaseState=" + purchaseState + ", purchaseToken=" + purchaseToken + ", quantity=" + quantity + ", autoRenewing=" + autoRenewing + ", acknowledged=" + acknowledged + ")";
    }
}
