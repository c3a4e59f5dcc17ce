/*
 * Describes one selectable skin: its id, order, preview and title resources, and store product id,
 * plus a price filled in later. Whether it is unlocked comes from its own purchased flag unless
 * the billing manager reports premium.
 */
package com.syvevia.superlaunchpad.inapppurchase;

public class Skin {

    public String skinId;
    public String order;
    public Integer previewResId;
    public Integer titleResId;
    public String productId;

    /**
     * The constructor always assigns this, so the false default only matters if that assignment is
     * removed.
     */
    public Boolean requiresPurchase = false;

    public String price;

    /**
     * Starts false and changes only through setPurchased, so a skin reads as locked until a
     * purchase is recorded or premium is active.
     */
    private Boolean purchased = false;

    public Skin(String skinId, String order, Integer previewResId, Integer titleResId, Boolean requiresPurchase, String productId) {
        this.skinId = skinId;
        this.order = order;
        this.previewResId = previewResId;
        this.titleResId = titleResId;
        this.requiresPurchase = requiresPurchase;
        this.productId = productId;
    }

    // Premium unlocks every skin; otherwise the skin's own purchase state decides.
    public Boolean isUnlocked(){
        if(BillingManager.getInstance().isPremium()){
            return true;
        }
        return purchased;
    }

    public void setPurchased(Boolean purchased) {
        this.purchased = purchased;
    }
}
