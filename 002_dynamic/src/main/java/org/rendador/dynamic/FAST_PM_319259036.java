/*
 * Runs a fixed six-instruction, 26-byte x86 sequence in protected mode. It reads a dword from DS
 * at a fixed offset, subtracts 2 from it in EAX and masks it with 31, then uses the result to
 * index a byte read into BH. Next it compares BH with an immediate and jumps conditionally. Every
 * result is held in locals until the end, when flags, EBX, EAX and EIP are written together. Each
 * fault handler commits only what completed instructions produced, sets eip to the faulting
 * instruction's start and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_319259036 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        Segment ds = cpu.ds;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027824);
        int reg0;
        try {
          reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch(ProcessorException e) {
          // The first read failed, so no state has changed and eip remains at the block start.
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2027824);
          cpu.eip +=0;
          cpu.handleProtectedModeException(e);
          return 6;
        }
        Segment seg0_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_11;
        // This builds the byte address from the loaded dword. The value passes through EAX, has 2
        // subtracted, is ANDed with 31 and is kept as eax_11, then 2027704 is added to it. For a
        // loaded value of 40: 40-2=38, 38&31=6, giving the address 2027710. The mask holds the
        // index within 0..31.
        int addr0_1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax_11 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(31)))), 2027704);
        int reg0_1;
        try {
          reg0_1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_1, addr0_1);
        } catch(ProcessorException e) {
          // The byte read failed after the subtract and the AND completed, so their flags are
          // rebuilt by replaying the same chain from reg0. SF, ZF and PF come from the AND result
          // and AF from the subtraction of 2, and all are committed with EAX.
          boolean cflag_2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
          boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(31)));
          boolean aflag_3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0))));
          boolean zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(31)));
          boolean sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(31)));
          boolean oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
          ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax_11), 2027704);
          cpu.setOverflowFlag(oflag_1);
          cpu.setSignFlag(sflag_1);
          cpu.setZeroFlag(zflag_1);
          cpu.setAuxiliaryCarryFlag(aflag_3);
          cpu.setParityFlag(pflag_1);
          cpu.setCarryFlag(cflag_2);
          cpu.eax = eax_11;
          // 11 is where the AND instruction ends, which is the start of the faulting byte read.
          cpu.eip +=11;
          cpu.handleProtectedModeException(e);
          return 6;
        }
        // ebx_5 combines cpu.ebx with the loaded byte placed in BH, and it is committed only on
        // the later paths.
        int ebx_5 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BH_ebx_reg0(cpu.ebx, reg0_1);
        Segment seg0_2 = cpu.cs;
        // eip_4 lies just past the block's 26 bytes; the jump helper takes it together with the
        // offset 111 and zflag to produce the next eip.
        int eip_4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
        int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(111);
        int reg0_4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BH_ebx(ebx_5);
        // As a byte, -31 is 0xE1, so the 8-bit difference, and with it zflag, is zero only when BH
        // is 0xE1.
        int reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-(31));
        int reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_4, reg1_1);
        boolean zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_3);
        int eip_5;
        try {
          eip_5 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(seg0_2, eip_4, reg0_2, zflag_1);
        } catch(ProcessorException e) {
          // The jump faulted after every earlier instruction had finished, so the compare flags,
          // EBX and EAX are committed and eip moves 20 bytes to the jump's start.
          boolean cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_3);
          boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_3);
          int reg_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_4);
          boolean aflag_3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_3, reg1_1, reg_1);
          boolean sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_3);
          boolean oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_3, reg1_1, reg_1);
          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
          cpu.setOverflowFlag(oflag_1);
          cpu.setSignFlag(sflag_1);
          cpu.setZeroFlag(zflag_1);
          cpu.setAuxiliaryCarryFlag(aflag_3);
          cpu.setParityFlag(pflag_1);
          cpu.setCarryFlag(cflag_1);
          cpu.ebx = ebx_5;
          cpu.eax = eax_11;
          cpu.eip +=20;
          cpu.handleProtectedModeException(e);
          return 6;
        }
        // On success the remaining compare flags are computed after the jump helper returns, then
        // committed together with EIP, EBX and EAX.
        boolean cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_3);
        boolean pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_3);
        int reg_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_4);
        boolean aflag_3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_3, reg1_1, reg_1);
        boolean sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_3);
        boolean oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_3, reg1_1, reg_1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_1);
        cpu.setSignFlag(sflag_1);
        cpu.setZeroFlag(zflag_1);
        cpu.setAuxiliaryCarryFlag(aflag_3);
        cpu.setParityFlag(pflag_1);
        cpu.setCarryFlag(cflag_1);
        cpu.eip = eip_5;
        cpu.ebx = ebx_5;
        cpu.eax = eax_11;
        return 6;
    }
    
    public int[] getMicrocodes() {
        return new int[] {14, 229, -3792, 169, 155, 0, 152, 168, 2, 16, 155, 167, 152, 168, 31, 57, 155, 191, 14, 307, 229, -3912, 22, 58, 0, 65, 26, -31, 16, 44, 2, 255, 111, 417};
    }
    
    public int[] getPositions() {
        // Each value is the byte offset reached after that microcode's instruction. The groups at
        // 5, 8, 11, 17, 20 and 26 mark the six instructions, and 26 matches getX86Length.
        return new int[] {5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 17, 17, 17, 17, 17, 17, 17, 20, 20, 20, 20, 20, 26, 26, 26, 26};
    }
    
    public int getX86Length() {
        return 26;
    }
    
    public int getX86Count() {
        // execute returns this same count on every path, whether it succeeds or faults.
        return 6;
    }
}
