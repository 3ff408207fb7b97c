/*
 * Runs a fixed sequence of six protected-mode x86 instructions, 24 bytes long, as one
 * straight-line method over a Processor. The sequence copies EDX to EDI and shifts it right by 13,
 * then loads a dword from DS at 1890448 plus four times that value into EDI. It then stores CL as
 * a byte at EDI+EDX, tests bit 0 of the byte at DS:1889858 and takes a short conditional jump on
 * the zero flag. Intermediate values stay in locals, and the Processor's registers, flags and eip
 * are written only after the last step succeeds. Each step that can raise ProcessorException has
 * its own handler that commits exactly the state of the instructions before it, advances eip to
 * the faulting instruction and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Specialised to one instruction sequence: all behaviour sits in execute, and the getters return
 * constants that have to agree with it.
 */
public class FAST_PM_1742017733 extends ProtectedModeTemplateBlock {
    /**
     * Returns count (6) on every exit, whether the block finished or a handler passed on a fault.
     */
    public int execute(Processor cpu) {
        int count = 6;
        Segment ds;
        // ds is captured once at entry, and the later segment loads for the store and the byte
        // read reuse it.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int edx;
        // Effective address of the third instruction: EDX is copied to EDI, shifted right by 13,
        // scaled by 4 and added to 1890448. For EDX = 16384, EDI becomes 2 and the address is
        // 1890448 + 8 = 1890456. The shifted value exists only inside this expression, and cpu.edi
        // is not written here.
        int sourceAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int loadedDword;
        // Only this load is guarded among the first three instructions, because the register copy
        // and the shift have no step that throws.
        try {
            loadedDword = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment,
                    sourceAddress);
        } catch (ProcessorException e) {
            // Commit the state reached before the faulting instruction, then hand the fault to the processor
            int shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // CF and OF are derived from the pre-shift value and the count 13, while PF, ZF and SF
            // below use the shifted result. Each call also receives the flag's current value from
            // cpu.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // EDI gets the shifted EDX because the copy and the shift completed before the load
            // failed.
            cpu.edi = shiftedEdi;
            // 5 bytes is the combined length of the two completed instructions, so eip points at
            // the load that faulted.
            cpu.eip += 5;
            // Called only after flags, EDI and eip are committed, so the exception handling sees
            // the state as of the faulting instruction.
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The loaded dword becomes the new EDI below and replaces the shifted index.
        int loadedValue = loadedDword;
        Segment writeSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int newEdi;
        // Store address is the loaded EDI plus EDX. The EDX value read at entry is still correct
        // because no instruction in the block writes EDX.
        int targetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedValue)), edx);
        // Only the low byte of ECX is taken, and the store writes that single byte.
        int cl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(cpu.ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(writeSegment,
                    targetAddress, cl);
        } catch (ProcessorException e) {
            // Although the load succeeded, the flags still come from the shift, because the load
            // leaves flags unchanged. That is why they are recomputed from edx here.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEdi), edx);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // EDI is committed as the loaded dword because the third instruction completed.
            cpu.edi = newEdi;
            // 12 bytes cover the three completed instructions and leave eip on the byte store.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return count;
        }
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fifth instruction's operand: an absolute DS offset with no register part.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889858);
        int loadedByte;
        try {
            loadedByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment,
                    byteAddress);
        } catch (ProcessorException e) {
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            // The byte store has already reached memory, and EDI keeps the loaded value. Only the
            // test remains undone, so the shift's flags are still the current ones.
            cpu.edi = newEdi;
            // 15 bytes puts eip on the test instruction that faulted.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int byteValue = loadedByte;
        Segment cs = cpu.cs;
        // cpu.eip still holds the block's start, which is what every handler's increment assumes.
        // Advancing by the full 24 bytes gives the address after the jump, the base for its
        // displacement.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                24);
        // Jump displacement of 29 bytes, relative to nextEip. With eip = 0x1000, nextEip is
        // 0x1018, and a taken jump lands on 0x1035.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int masked;
        boolean zeroFlag;
        // AND with 1 keeps only bit 0 of the loaded byte, so ZF is set exactly when that bit is
        // clear. A byte of 0x36 gives masked 0 and ZF true; 0x37 gives 1 and ZF false. masked is
        // kept for PF and SF.
        boolean z = zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(byteValue,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int jumpTarget;
        // The jump takes cs and the zero flag and can raise ProcessorException. Its handler treats
        // the test as completed.
        try {
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    nextEip, jumpOffset, z);
        } catch (ProcessorException e) {
            // Here the flags come from the 8-bit AND rather than the shift, because the test
            // replaced them. Carry and overflow are computed without an operand.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            // 22 bytes leaves eip on the jump, the only instruction not completed.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Normal path: the final flags are those of the test, committed together with EDI and eip
        // below.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip takes the jump step's result for the current ZF instead of an incremental add.
        cpu.eip = jumpTarget;
        cpu.edi = newEdi;
        return count;
    }

    /**
     * Must equal the 24 used for nextEip and the last value in getPositions.
     */
    public int getX86Length() {
        return 24;
    }

    /**
     * Matches the count that execute returns on every path.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * Microcode listing of the block, with 34 entries, the same length as getPositions so that the
     * two can be read index by index.
     */
    public int[] getMicrocodes() {
        return new int[]{220, 206, 208, 26, 13, 96, 206, 210, 14, 229, 1890448, 334, 169, 206, 0, 137, 14, 314, 309, 66, 0, 14, 229, 1889858, 22, 26, 1, 57, 39, 0, 2, 8, 29, 45};
    }

    /**
     * Entry i is the byte offset, within the block, at the end of the instruction that microcode i
     * belongs to. The distinct values 2, 5, 12, 15, 22 and 24 are the instruction boundaries, and
     * 5, 12, 15 and 22 equal the eip increments in the fault handlers.
     */
    public int[] getPositions() {
        return new int[]{2, 2, 5, 5, 5, 5, 5, 5, 12, 12, 12, 12, 12, 12, 12, 15, 15, 15, 15, 15, 15, 22, 22, 22, 22, 22, 22, 22, 22, 22, 24, 24, 24, 24};
    }

    /**
     * Builds toString() followed by one "index: value" line per microcode, each ending in a
     * newline.
     */
    public String getDisplayString() {
        StringBuilder b = new StringBuilder();
        b.append(toString()).append('\n');
        int[] code = getMicrocodes();
        for (int i = 0; i < code.length; i++) {
            b.append(i).append(": ").append(code[i]).append('\n');
        }
        return b.toString();
    }

}
