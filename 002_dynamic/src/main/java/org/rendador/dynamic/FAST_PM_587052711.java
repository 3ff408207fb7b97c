/*
 * Runs a fixed run of five x86 steps in protected mode. It reads a dword from the stack segment at
 * ESP+8 into EAX, then reads a word from the data segment at that address. It sign-extends that
 * word, adds ECX and keeps the sum as EAX, then subtracts 320 to get flags and resolves a
 * conditional jump from them. Each memory load and the jump sit in their own try block, and each
 * catch commits what earlier steps produced, moves EIP to the failing step and hands the exception
 * to the processor. The other methods report the block's byte length, step count and per-microcode
 * data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_587052711 extends ProtectedModeTemplateBlock {

    /**
     * Works only on locals until the end, so a fault leaves the processor unchanged except for
     * what the matching catch writes back. Every exit returns returnValue, which stays 5, the same
     * number getX86Count reports.
     */
    public int execute(Processor cpu) {
        int returnValue = 5;
/*00*/          final Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss (cpu.ss);
/*01*/          final int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp (0, cpu.esp), 8);
/*02*/          final int reg0;
        // The stack read is the first step that can fault.
        try {
/*03*/              reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 (seg0, addr0);
        }
        catch (ProcessorException e) {
/*04*/              ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp (0, cpu.esp), 8);
/*05*/              cpu.eip += 0;
                  // The first step failed, so nothing is committed and EIP stays at the block
                  // start.
                  cpu.handleProtectedModeException(e);
                  return returnValue;
        }
/*06*/          final Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds (cpu.ds);
/*07*/          final int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax (ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET (), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (reg0));
/*08*/          final int reg1;
        // The first load has succeeded by now, so a fault here stores reg0 into EAX and adds 4 to
        // EIP, the offset where getPositions says the first step ends.
        try {
/*09*/              reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0 (seg1, addr1);
        }
        catch (ProcessorException e) {
/*10*/              final int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (reg0);
/*11*/              ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax (ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET (), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (reg0));
/*12*/              cpu.eax = eaxStored;
/*13*/              cpu.eip += 4;
                  cpu.handleProtectedModeException(e);
                  return returnValue;
        }
/*14*/          final int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0 (ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0 (reg1))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx (cpu.ecx)));
/*15*/              final Segment cseg = cpu.cs;
/*16*/          final int eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length (cpu.eip, 16);
/*17*/          final int reg2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate (26);
/*18*/          final int eaxReg = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax (eax);
/*19*/          final int imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate (320);
/*20*/          final int reg3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1 (eaxReg, imm);
/*21*/          final boolean zflag_o32_flags = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0 (reg3);
/*22*/          final boolean sflag_o32_flags = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0 (reg3);
/*23*/          final int reg4 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0 (eaxReg);
/*24*/          final boolean oflag_o32_flags = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (reg3, imm, reg4);
/*25*/          final int reg5;
        // EAX above is the sign-extended word plus ECX. For a word of 0xFFFF (-1) and ECX of 321
        // that is 320, and 320 minus 320 gives reg3 of 0, so zflag is true. The jump gets only the
        // zero, sign and overflow flags, the end-of-block EIP (cpu.eip plus 16) and the immediate
        // 26, and its result becomes the new EIP. Carry, parity and auxiliary flags are computed
        // only after it, in both paths.
        try {
/*26*/              reg5 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag (cseg, eip_x86length, reg2, zflag_o32_flags, sflag_o32_flags, oflag_o32_flags);
        }
        catch (ProcessorException e) {
/*27*/              final boolean cflag_o32_flags = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1 (reg4, imm);
/*28*/              final boolean pflag_o32_flags = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0 (reg3);
/*29*/              final boolean aflag_o32_flags = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (reg3, imm, reg4);
/*30*/              ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();
/*31*/              cpu.setOverflowFlag (oflag_o32_flags);
/*32*/              cpu.setSignFlag (sflag_o32_flags);
/*33*/              cpu.setZeroFlag (zflag_o32_flags);
/*34*/              cpu.setAuxiliaryCarryFlag (aflag_o32_flags);
/*35*/              cpu.setParityFlag (pflag_o32_flags);
/*36*/              cpu.setCarryFlag (cflag_o32_flags);
/*37*/              cpu.eax = eax;
/*38*/              cpu.eip += 14;
                  // All six subtraction flags and EAX are written back and EIP advances 14, the
                  // fourth step's end in getPositions, so the compare counts as done before the
                  // jump's fault is handled.
                  cpu.handleProtectedModeException(e);
                  return returnValue;
        }
/*39*/          final boolean cflag_o32_flags = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1 (reg4, imm);
/*40*/          final boolean pflag_o32_flags = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0 (reg3);
/*41*/          final boolean aflag_o32_flags = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 (reg3, imm, reg4);
/*42*/          ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET ();
/*43*/          cpu.setOverflowFlag (oflag_o32_flags);
/*44*/          cpu.setSignFlag (sflag_o32_flags);
/*45*/          cpu.setZeroFlag (zflag_o32_flags);
/*46*/          cpu.setAuxiliaryCarryFlag (aflag_o32_flags);
/*47*/          cpu.setParityFlag (pflag_o32_flags);
/*48*/          cpu.setCarryFlag (cflag_o32_flags);
/*49*/          cpu.eip = reg5;
/*50*/          cpu.eax = eax;
/*51*/          return returnValue;
    }

    /**
     * The 16 bytes match the amount execute adds to EIP before the jump and the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 16;
    }

    /**
     * This count equals the value execute returns on every path.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * A new 27-entry array is built on each call, so a caller changing it does not affect later
     * calls. Entries pair index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] mcodes = new int[27];
	mcodes[0] = 5;
	mcodes[1] = 311;
	mcodes[2] = 3;
	mcodes[3] = 8;
	mcodes[4] = 169;
	mcodes[5] = 155;
	mcodes[6] = 0;
	mcodes[7] = 14;
	mcodes[8] = 307;
	mcodes[9] = 9;
	mcodes[10] = 530;
	mcodes[11] = 155;
	mcodes[12] = 0;
	mcodes[13] = 152;
	mcodes[14] = 219;
	mcodes[15] = 20;
	mcodes[16] = 155;
	mcodes[17] = 202;
	mcodes[18] = 152;
	mcodes[19] = 168;
	mcodes[20] = 320;
	mcodes[21] = 16;
	mcodes[22] = 167;
	mcodes[23] = 2;
	mcodes[24] = 8;
	mcodes[25] = 26;
	mcodes[26] = 138;
        return mcodes;
    }

    /**
     * The array has the same length as getMicrocodes and gives each entry a byte offset. The first
     * seven get 4, the next six 7, then five get 9, five get 14, and the last four get 16, the
     * block length.
     */
    public int[] getPositions() {
        int[] posns = new int[27];
	posns[0] = 4;
	posns[1] = 4;
	posns[2] = 4;
	posns[3] = 4;
	posns[4] = 4;
	posns[5] = 4;
	posns[6] = 4;
	posns[7] = 7;
	posns[8] = 7;
	posns[9] = 7;
	posns[10] = 7;
	posns[11] = 7;
	posns[12] = 7;
	posns[13] = 9;
	posns[14] = 9;
	posns[15] = 9;
	posns[16] = 9;
	posns[17] = 9;
	posns[18] = 14;
	posns[19] = 14;
	posns[20] = 14;
	posns[21] = 14;
	posns[22] = 14;
	posns[23] = 16;
	posns[24] = 16;
	posns[25] = 16;
	posns[26] = 16;
        return posns;
    }

}
