// Stand-in for GeckoLib's GeoArmorItem.
package software.bernie.geckolib3.item;

public interface GeoArmorItem {
}
