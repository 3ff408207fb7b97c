/*
 * Runs a fixed sequence of four guest instructions as one block. It clears CX by XORing it with
 * itself, loads the byte at DS:(BX+5) through the 16-bit mask step into CL, ANDs CL with -128 for
 * flags only, and takes a short jump on the zero flag. Every step works on local copies, and the
 * processor's registers, flags and eip are written only at the end of whichever path finishes.
 * When the memory load or the jump helper throws, the state up to the last finished instruction is
 * committed and the exception is passed to the processor's protected-mode handler.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1674832863 extends ProtectedModeTemplateBlock{

    @Override
    public int execute(Processor cpu) {
        int reg0, reg0_nef, reg1_nef, addr0_nef, ecx_nef;
        
        // The segment and the offset (BX plus the immediate 5, then masked) are computed first
        // because the byte load in the try block needs both.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        
        addr0_nef = cpu.ebx;
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, addr0_nef);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 5);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_nef);
        int addr0 = addr0_nef;
        
        // The load is the only step here that can throw before any register changes, so it runs
        // ahead of the CX work; the catch then replays the XOR so the first instruction's effect
        // still lands.
        try {
        reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
        // Only the first instruction finished on this path: CX gets the XOR result with 16-bit
        // bitwise flags, and eip moves past its 2 bytes before the exception is handed on.
        ecx_nef = cpu.ecx;
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef, reg1_nef);
        ecx_nef = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef, reg0_nef);
        int ecx_xx = ecx_nef;
        boolean cflag_xx = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean pflag_xx = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef);
        boolean zflag_xx = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef);
        boolean sflag_xx = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_nef);
        boolean oflag_xx = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        addr0_nef = cpu.ebx;
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(0, addr0_nef);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef, 5);
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0_nef);
        cpu.setOverflowFlag(oflag_xx);
        cpu.setSignFlag(sflag_xx);
        cpu.setZeroFlag(zflag_xx);
        cpu.setParityFlag(pflag_xx);
        cpu.setCarryFlag(cflag_xx);
        cpu.ecx = ecx_xx;
        cpu.eip = (cpu.eip + 2);
        cpu.handleProtectedModeException(pe);
        return 4;
        }
        ecx_nef = cpu.ecx;
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx_nef);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx_nef);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0_nef, reg1_nef);
        ecx_nef = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx_nef, reg0_nef);
        // Both XOR operands come from the same CX, so CX is zero before CL is overwritten with the
        // loaded byte; ECX ends with CL holding the byte and the rest of CX cleared.
        ecx_nef = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx_nef, reg0);
        int ecx_pm = ecx_nef;
        Segment cs = cpu.cs;
        // eip_nb is the address after all 10 bytes of the block, and the jump offset of 21 is
        // taken relative to it.
        int eip_nb = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 10);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(21);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx_pm);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128);
        // -128 is the byte 0x80, so the AND keeps only bit 7 of CL and is never stored back; for
        // example CL = 0x7F gives 0, zero flag true and the jump is taken, while CL = 0x90 gives
        // 0x80 and falls through.
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0_nef, reg1_nef);
        boolean zflag_pm = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef);
        int eip_pm;
        // Only the jump can fail here; the catch keeps CX and all flags from the AND and moves eip
        // 8 bytes, past the first three instructions.
        try {
        eip_pm = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip_nb, jumpOffset, zflag_pm);
        } catch (ProcessorException pe) {
        boolean cflag_xx = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_xx = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef);
        boolean sflag_xx = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef);
        boolean oflag_xx = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_xx);
        cpu.setSignFlag(sflag_xx);
        cpu.setZeroFlag(zflag_pm);
        cpu.setParityFlag(pflag_xx);
        cpu.setCarryFlag(cflag_xx);
        cpu.ecx = ecx_pm;
        cpu.eip = (cpu.eip + 8);
        cpu.handleProtectedModeException(pe);
        return 4;
        }
        boolean cflag_xx = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_xx = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef);
        boolean sflag_xx = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef);
        boolean oflag_xx = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_xx);
        cpu.setSignFlag(sflag_xx);
        cpu.setZeroFlag(zflag_pm);
        cpu.setParityFlag(pflag_xx);
        cpu.setCarryFlag(cflag_xx);
        // eip comes from the jump helper, which is either the fall-through address eip_nb or the
        // jump target.
        cpu.eip = eip_pm;
        cpu.ecx = ecx_pm;
        return 4;
    }

    @Override
    public int getX86Length() {
        // The 10 bytes match the eip update in execute, and the count of 4 matches the value every
        // path of execute returns.
        return 10;
    }

    @Override
    public int getX86Count() {
        return 4;
    }

    @Override
    public int[] getMicrocodes() {
        return new int [] {30,  61,  41,  29,  50,  14,  18,  3,  5,  1,  22,  94,  0,  137,  26,  -128,  57,  39,  2,  8,  21,  45};
    }

    @Override
    public int[] getPositions() {
        // Each entry pairs with the microcode at the same index; the values 2, 5, 8 and 10 split
        // the list into the four instructions, and 2, 8 and 10 are the offsets execute adds to
        // eip.
        return new int [] {2,  2,  2,  2,  2,  5,  5,  5,  5,  5,  5,  5,  5,  8,  8,  8,  8,  8,  10,  10,  10,  10};
    }

    @Override
    public String getDisplayString() {
        // Lists toString() and then one "index: value" line per microcode, so the first such line
        // reads "0: 30".
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++) {
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        
        return sb.toString();
    }
    
}
