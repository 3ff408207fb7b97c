/*
 * Runs six instructions as one block against the shared Processor. It reads a dword from DS at
 * offset 2033512, stores that value plus one in ESI and writes it back, and increments EBX. It
 * then subtracts ECX from EBX to set the flags and takes EIP from a JL-named helper with
 * displacement -74. New register and flag values stay in locals and are copied into cpu only at
 * each exit. Each fault handler commits only the earlier steps, adds a byte offset that also
 * appears in getPositions to EIP, and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1043526937
extends ProtectedModeTemplateBlock
{

    public int execute(Processor cpu) {
        // This is the number of instructions the block covers, matching getX86Count. Every exit
        // path, faulting or not, returns this same unchanged 6.
        int result = 6;
        Segment ds;
        // DS is read from cpu once and reused as the segment for the write-back, so the read and
        // the write go through the same segment object.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033512);
        int reg0;
        try {
            // A fault on this read happens before anything is committed, so the handler changes no
            // register or flag and adds nothing to EIP.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033512);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return result;
        }
        int memValue = reg0;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is rebuilt with the same offset 2033512, so the incremented value goes back
        // to the location it was read from.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2033512);
        // esi = [mem] + 1, written back to the same address
        int esi0;
        int regEsi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memValue)))));
        try {
            // If the write-back faults, the handler still commits ESI and the incremented EBX with
            // its overflow, sign, zero, auxiliary-carry and parity flags, then adds 8 to EIP. The
            // carry flag is not written on this path.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg1, addr1, regEsi);
        } catch (ProcessorException pe) {
            int ebx0;
            int ebxNew = ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2033512);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.esi = esi0;
            cpu.ebx = ebxNew;
            cpu.eip += 8;
            cpu.handleProtectedModeException(pe);
            return result;
        }
        int ebx0;
        // EBX is incremented once into ebx0. That value feeds the compare, and cpu.ebx receives it
        // on both later exits.
        int ebxNew = ebx0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx)));
        Segment cs = cpu.cs;
        // eip0 comes from cpu.eip and the block's full length 18, the value getX86Length returns,
        // and it is the base the branch helper starts from.
        int eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        // The displacement -74 is the same value stored at index 26 of getMicrocodes.
        int disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-74);
        // compare ebx with ecx
        int regEbx;
        int reg1;
        int reg_result;
        int reg2;
        boolean oflag;
        // The compare subtracts ECX from the incremented EBX into reg_result. reg1 (ECX) and reg2
        // are kept because the carry and auxiliary-carry helpers need the operands as well as the
        // result.
        boolean oflagJump = oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(regEbx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx0),
                reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)),
                reg1,
                reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(regEbx));
        boolean sflag;
        // Overflow and sign are computed before the branch because the JL helper takes them as
        // inputs. The other four flags are computed only afterwards, separately on the fault path
        // and the normal path.
        boolean sflagJump = sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg_result);
        int eipJump;
        try {
            // A fault from the branch leaves the compare complete. The handler commits all six
            // flags, ESI and EBX, and adds 16 to EIP, an offset also listed in getPositions.
            eipJump = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip0, disp, oflagJump,
                    sflagJump);
        } catch (ProcessorException pe) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg_result);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_result, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg_result);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = esi0;
            cpu.ebx = ebx0;
            cpu.eip += 16;
            cpu.handleProtectedModeException(pe);
            return result;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg_result);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg_result, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg_result);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // cpu.eip is replaced outright by the helper's result rather than adjusted, unlike the
        // fault paths, which add to it.
        cpu.eip = eipJump;
        cpu.esi = esi0;
        cpu.ebx = ebxNew;
        return result;
    }

    /**
     * The total byte length of the six instructions: the same 18 passed to the EIP update in
     * execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 18;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * Builds a fresh 28-entry table on each call.
     */
    public int[] getMicrocodes() {

        int[] result = new int[28];

              result[0]=	14	;
              result[1]=	229	;
              result[2]=	1896	;
              result[3]=	169	;
              result[4]=	207	;
              result[5]=	0	;
              result[6]=	204	;
              result[7]=	54	;
              result[8]=	207	;
              result[9]=	170	;
              result[10]=	199	;
              result[11]=	54	;
              result[12]=	200	;
              result[13]=	170	;
              result[14]=	204	;
              result[15]=	14	;
              result[16]=	229	;
              result[17]=	1896	;
              result[18]=	161	;
              result[19]=	0	;
              result[20]=	199	;
              result[21]=	219	;
              result[22]=	16	;
              result[23]=	167	;
              result[24]=	2	;
              result[25]=	8	;
              result[26]=	-74	;
              result[27]=	105	;
        return result;
    }


    /**
     * Parallel to getMicrocodes, with one entry per microcode entry. The values never decrease,
     * run from 6 to 18, and include the 8 and 16 that the fault handlers add to EIP.
     */
    public int[] getPositions() {
        int[] result = new int[28];

              result[0]=	6	;
              result[1]=	6	;
              result[2]=	6	;
              result[3]=	6	;
              result[4]=	6	;
              result[5]=	6	;
              result[6]=	7	;
              result[7]=	7	;
              result[8]=	7	;
              result[9]=	7	;
              result[10]=	8	;
              result[11]=	8	;
              result[12]=	8	;
              result[13]=	8	;
              result[14]=	14	;
              result[15]=	14	;
              result[16]=	14	;
              result[17]=	14	;
              result[18]=	14	;
              result[19]=	14	;
              result[20]=	16	;
              result[21]=	16	;
              result[22]=	16	;
              result[23]=	16	;
              result[24]=	18	;
              result[25]=	18	;
              result[26]=	18	;
              result[27]=	18	;
        return result;
    }

}
