// Stand-in for Minecraft's client network handler (stubs/): handles entity status packets as the game does.
package net.minecraft;

public class class_634 {
    /**
     * Off the client thread the packet is handed to the client thread. Status 35 plays the totem
     * animation at the entity; another status goes to the entity.
     */
    public void method_11148(class_2663 packet) {
        class_310 client = class_310.method_1551();
        if (!client.method_18854()) {
            client.execute(() -> method_11148(packet));
            return;
        }
        class_1297 entity = packet.method_11469(client.field_1687);
        if (entity == null) return;
        if (packet.method_11470() != 35) {
            entity.method_5711(packet.method_11470());
            return;
        }
        client.field_1713.method_3051(entity, class_2398.field_11220, 30);
        client.field_1687.method_8486(entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_14931, entity.method_5634(), 1.0F, 1.0F, false);
        if (entity == client.field_1724) {
            client.field_1773.method_3189(new class_1799(class_1802.field_8288));
        }
    }
}
