/*
 * Defines three boolean extension entries, two for message options and one for enum options, and
 * registers each with ExtensionInfo from the static initializer, so registration happens once,
 * when the class is first initialized. The private constructor keeps callers from making
 * instances, so loading the class is the only way to trigger registration.
 */
package com.albetor.ndk.values.descriptors;

import com.albetor.ndk.values.DescriptorPool;
import com.albetor.ndk.values.ExtensionInfo;

/**
 * Holds boolean option extensions that are registered on class load.
 */
public final class ExtensionDescriptors {
    /**
     * Static field initializers run in textual order before the static block below, so all three
     * entries exist by the time initialize() registers them.
     */
    private static ExtensionInfo messageOptionsFirstExtension =
            ExtensionInfo.create(
                    "com.albetor.ndk.google.protobuf.DescriptorProtos.MessageOptions",
                    DescriptorPool.BOOL,
                    50001,
                    false,
                    new Boolean(false));

    private static ExtensionInfo messageOptionsSecondExtension =
            ExtensionInfo.create(
                    "com.albetor.ndk.google.protobuf.DescriptorProtos.MessageOptions",
                    DescriptorPool.BOOL,
                    50002,
                    false,
                    new Boolean(true));

    private static ExtensionInfo enumOptionsExtension =
            ExtensionInfo.create(
                    "com.albetor.ndk.google.protobuf.DescriptorProtos.EnumOptions",
                    DescriptorPool.BOOL,
                    50003,
                    false,
                    new Boolean(false));

    private ExtensionDescriptors() {
    }

    private static void initialize() {
        ExtensionInfo.register(messageOptionsFirstExtension);
        ExtensionInfo.register(messageOptionsSecondExtension);
        ExtensionInfo.register(enumOptionsExtension);
    }

    static {
        initialize();
    }
}
