/*
 * Runs five protected-mode guest instructions as one block. The first two read dwords from
 * DS:[EBX] and DS:[EBX+4]. The third reads DS:[first dword + 16]. The last two test the second
 * dword and make a short conditional jump. Results stay in locals until the end, and each catch
 * handler writes back only what earlier instructions finished, moves eip to the faulting
 * instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_721686253 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        // Five matches getX86Count, and every return path, faulting or not, gives back this same
        // value.
        int clocks = 5;

        /* load dword at DS:[EBX] */
        Segment ds;
        // The DS segment is read once and reused for all three loads, so they all use the same
        // segment.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        int ebx;
        // EBX is captured here so the catch handlers and the second address can reuse the same
        // value.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx = processor.ebx);
        int loaded;
        try {
            loaded = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            /* reset data addresses */
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx);
            // A fault in the first instruction leaves nothing committed, and eip stays at the
            // block start, which is where that instruction begins.
            processor.eip += 0;
            processor.handleProtectedModeException(e);
            return clocks;
        }
        int firstDword = loaded;

        /* load dword at DS:[EBX + 4] */
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 4);
        int loaded1;
        try {
            loaded1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1, address1);
        } catch (ProcessorException e) {
            // The first load finished, so its value is put into EAX before the exception is
            // handled; eip moves 2 bytes, the first group's value in getPositions.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword);
            /* reset data addresses */
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 4);
            processor.eax = storedEax;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return clocks;
        }
        int secondDword = loaded1;

        /* load dword at DS:[EAX + 16], EAX being the first loaded dword */
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The base is the first loaded dword, which the first instruction placed in EAX, plus 16;
        // for example, a first dword of 0x1000 gives address 0x1010.
        int address2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword)), 16);
        int loaded2;
        try {
            loaded2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2, address2);
        } catch (ProcessorException e) {
            // Both earlier loads finished, so EAX gets the first dword and EDX gets the second;
            // eip moves 5 bytes, to where the third instruction starts.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword);
            int storedEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondDword);
            /* reset data addresses */
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                            ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstDword)), 16);
            processor.edx = storedEdx;
            processor.eax = storedEax;
            processor.eip += 5;
            processor.handleProtectedModeException(e);
            return clocks;
        }
        int thirdDword = loaded2;
        // The third load overwrites EAX, so the final EAX is the third dword, while the earlier
        // handlers commit the first.
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(thirdDword);
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(secondDword);

        /* TEST EDX, EDX followed by a conditional jump (JNZ) */
        Segment cs = processor.cs;
        // The jump offset is relative to the address after the whole 12-byte block, which is why
        // the block length is used here.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 12);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx));
        // EDX ANDed with itself is EDX unchanged, so this flag reflects only whether EDX is zero;
        // it is passed to the jump to choose the target.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int jumpTarget;
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // The test finished, so its flags and both registers are committed before the
            // exception is handled; eip moves 10 bytes, to where the jump starts.
            int storedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(thirdDword);
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(overflowFlag);
            processor.setSignFlag(signFlag);
            processor.setZeroFlag(zeroFlag);
            processor.setParityFlag(parityFlag);
            processor.setCarryFlag(carryFlag);
            processor.edx = edx;
            processor.eax = storedEax;
            processor.eip += 10;
            processor.handleProtectedModeException(e);
            return clocks;
        }
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(overflowFlag);
        processor.setSignFlag(signFlag);
        processor.setZeroFlag(zeroFlag);
        processor.setParityFlag(parityFlag);
        processor.setCarryFlag(carryFlag);
        // The jump call returns the complete next eip, so eip is assigned rather than incremented.
        processor.eip = jumpTarget;
        processor.edx = edx;
        processor.eax = eax;
        return clocks;
    }

    /**
     * Twelve matches the eip update above and the last value in getPositions.
     */
    public int getX86Length() {
        return 12;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * There are 27 entries, one for each of the 27 entries in getPositions.
     */
    public int[] getMicrocodes() {
        return new int[]{
                14, 310, 169, 155, 0, 14, 310, 3, 4, 169, 209, 0, 14, 307, 3, 16, 169, 155, 0, 220, 217, 57, 191, 2, 8, 6, 23
        };
    }

    /**
     * Entries share a value per instruction: 2, 5, 8, 10 and 12. Each fault handler adds the
     * previous group's value, or 0 for the first instruction, to eip.
     */
    public int[] getPositions() {
        return new int[]{
                2, 2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 12, 12, 12, 12
        };
    }
}
