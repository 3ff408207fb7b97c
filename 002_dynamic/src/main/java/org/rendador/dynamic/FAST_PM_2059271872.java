/*
 * Runs three guest instructions as one block. It loads a dword from a fixed DS address into eax
 * and reads the byte at DS:eax+24. It ANDs that byte with 1 to set the flags, then takes a
 * conditional jump on the zero flag with displacement 9. Flags and eax are held in locals and
 * committed together with the new eip, or by the handler of whichever step faults.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2059271872 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        Segment cs_ext, ds;
        int newEip_e;

        int eax_ext, byte_al, packed_load, op1_immediate_ext;


        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The dword read here becomes eax and the base of the next address.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
        try {
            packed_load = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2056360);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        eax_ext = packed_load;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // eax_ext goes through the eax store helper before serving as the base, so the committed
        // eax and the address base are the same value.
        int addr1_e = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax_ext = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eax_ext)), 24);
        try {
            byte_al = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1, addr1_e);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax_ext), 24);
            cpu.eax = eax_ext;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        op1_immediate_ext = byte_al;
        cs_ext = cpu.cs;
        // Jump base is the address just past this 11-byte block, the value getX86Length returns.
        int packed_add_ext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        int result_s = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        // Masking with 1 keeps only the low bit: a byte of 6 gives 0 and 7 gives 1, and that
        // result alone feeds the zero, parity and sign flags.
        int result_u = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(op1_immediate_ext, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        boolean zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(result_u);
        try {
            newEip_e = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs_ext, packed_add_ext, result_s, zFlag);
        } catch (ProcessorException e) {
            boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result_u);
            boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result_u);
            boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.eax = eax_ext;
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 3;
        }
        // Same flag values as the fault path, now committed with the jump's new eip.
        boolean cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(result_u);
        boolean sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(result_u);
        boolean oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oFlag);
        cpu.setSignFlag(sFlag);
        cpu.setZeroFlag(zFlag);
        cpu.setParityFlag(pFlag);
        cpu.setCarryFlag(cFlag);
        cpu.eip = newEip_e;
        cpu.eax = eax_ext;
        return 3;
    }

    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Twenty entries, index for index with getPositions; the two arrays must stay the same length.
     */
    public int[] getMicrocodes() {
        int[] x = new int[20];
        x[0] = 14;
        x[1] = 229;
        x[2] = 24744;
        x[3] = 169;
        x[4] = 155;
        x[5] = 0;
        x[6] = 14;
        x[7] = 307;
        x[8] = 3;
        x[9] = 24;
        x[10] = 22;
        x[11] = 26;
        x[12] = 1;
        x[13] = 57;
        x[14] = 39;
        x[15] = 0;
        x[16] = 2;
        x[17] = 8;
        x[18] = 9;
        x[19] = 23;
        return x;
    }

    /**
     * Offsets 5, 9 and 11 bound the three instructions; 5 and 9 are the eip increments used by the
     * catches in execute.
     */
    public int[] getPositions() {
        int[] x = new int[20];
        x[0] = 5;
        x[1] = 5;
        x[2] = 5;
        x[3] = 5;
        x[4] = 5;
        x[5] = 5;
        x[6] = 9;
        x[7] = 9;
        x[8] = 9;
        x[9] = 9;
        x[10] = 9;
        x[11] = 9;
        x[12] = 9;
        x[13] = 9;
        x[14] = 9;
        x[15] = 9;
        x[16] = 11;
        x[17] = 11;
        x[18] = 11;
        x[19] = 11;
        return x;
    }
}
