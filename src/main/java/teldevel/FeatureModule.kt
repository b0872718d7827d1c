/*
 * Config entry under the "features" key whose onInit registers six checks, each constructed with
 * this module.
 */
package teldevel

/**
 * 检测模块：登记各检测条目
 */
class FeatureModule : ConfigEntry("features") {
    override fun onInit() {
        register(GeneralCommand(this))
        register(WrappedCommand(this))
        register(JumpListener(this))
        register(MovementCheck(this))
        register(PositionListener(this))
        register(RotationHandler(this))
    }
}
