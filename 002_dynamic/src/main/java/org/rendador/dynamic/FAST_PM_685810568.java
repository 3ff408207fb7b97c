/*
 * Runs a protected-mode block of four x86 instructions covering 11 bytes: a dword store of EAX to
 * DS:[EBX+52], a byte load from DS:[EBX+104] that is ANDed with 8, a copy of EAX into EDX, and a
 * conditional short jump on the zero flag. Registers are read once at entry. EDX, the flags and
 * EIP stay in locals until every step has succeeded, but the store reaches memory as soon as it
 * runs. Each catch block writes only the state that should already have retired, advances eip to
 * the matching instruction boundary, and hands the exception to cpu.handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_685810568 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Matches getX86Count (4) and is returned on the success path and on every fault path.
        int blockLength = 4;
        Segment ds = cpu.ds;
        // EBX and EAX are read once, and because the EDX copy is written back only at the end,
        // every step works from the values at block entry.
        int ebx = cpu.ebx;
        int eax = cpu.eax;

        // store eax as a dword at [ebx + 52]
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The store address is EBX plus 52 on a zero base, so EBX = 0x2000 gives offset 0x2034
        // within DS.
        int storeAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 52);
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, storeAddress, storeValue);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, ebx), 52);
            // A faulting store leaves eip untouched, so none of the four instructions count as
            // executed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }

        // load the byte at [ebx + 104]
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int loadAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 104);
        int memoryByte;
        try {
            memoryByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, loadAddress);
        } catch (ProcessorException e) {
            // On a faulting byte load, EDX is set from EAX and eip advances by 5, so the handler
            // sees the store and the EDX copy as already done.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 104);
            cpu.edx = faultEdx;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }

        // mov edx, eax
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));

        // test the loaded byte against 8, then jnz
        Segment cs = cpu.cs;
        // nextEIP is derived from cpu.eip and the full 11-byte length, which makes it the
        // fall-through point after the last instruction.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(25);
        // Only bit 3 of the loaded byte survives the AND. For example, 0x0C gives 8, so zeroFlag
        // is false, while 0x04 gives 0, so zeroFlag is true.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(memoryByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8));
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        int newEIP;
        try {
            // JNZ branches when zeroFlag is false, so the 0x0C case jumps by the displacement and
            // the 0x04 case continues at nextEIP.
            newEIP = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEIP, offset, zeroFlag);
        } catch (ProcessorException e) {
            // If only the jump faults, the AND has completed, so all five flags and EDX are
            // committed and eip moves to 9, the start of the 2-byte jump.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edx = faultEdx;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return blockLength;
        }
        // The flags are derived from andResult and committed only after the jump succeeds. The
        // carry and overflow helpers take no operand.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // EIP, EDX and the flags are the last writes, so a fault earlier in the block changes them
        // only in the ways its own catch block sets out.
        cpu.eip = newEIP;
        cpu.edx = newEdx;
        return blockLength;
    }
    public int getX86Length() {
        return 11;
    }
    public int getX86Count() {
        return 4;
    }
    public int[] getMicrocodes() {
        int[] microcodes = {152, 14, 310, 3, 52, 161, 0, 152, 209, 14, 310, 3, 104, 22, 26, 8, 57, 39, 0, 2, 8, 25, 23};
        return microcodes;
    }
    public int[] getPositions() {
        // Both arrays have 23 entries. The positions take the values 3, 5, 9 and 11, where 5 and 9
        // are the eip advances used in the catch blocks and 11 equals getX86Length.
        int[] positions = {3, 3, 3, 3, 3, 3, 3, 5, 5, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 11, 11, 11, 11};
        return positions;
    }
}
