package com.ralsatra.inspection.Utils;

import ru.tinkoff.decoro.parser.SlotsParser;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.slots.Slot;

/**
 * Reads an input mask where "_" stands for any one character and "#" for one digit; every other
 * character is a fixed one that is inserted as the user types.
 */
public class UnderscoreSlotsParser implements SlotsParser {

    @Override
    public Slot[] parseSlots(CharSequence rawMask) {
        Slot[] slots = new Slot[rawMask.length()];
        for (int i = 0; i < rawMask.length(); i++) {
            char c = rawMask.charAt(i);
            if (c == '_')
                slots[i] = PredefinedSlots.any();
            else if (c == '#')
                slots[i] = PredefinedSlots.digit();
            else
                slots[i] = PredefinedSlots.hardcodedSlot(c).withTags(Slot.TAG_DECORATION);
        }
        return slots;
    }
}
