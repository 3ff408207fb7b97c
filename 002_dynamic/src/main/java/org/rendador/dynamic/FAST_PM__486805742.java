/*
 * Runs five protected-mode x86 instructions as one compiled block. It decrements the dword at
 * ds:[edx*4+2032904], sets eax to edx*4, loads esi from ds:[eax+2033448], subtracts esi from ebp
 * for the flags alone, and jumps when the two were equal. Results stay in locals until the final
 * commit or a fault handler. Each handler writes back what the earlier instructions completed,
 * moves eip to the start of the faulting instruction and passes the exception to the cpu. The four
 * getters describe the same 28-byte block as fixed data.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__486805742
        extends ProtectedModeTemplateBlock
{
    /**
     * Every exit, normal or faulting, returns 5, the same value getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        Segment ds = cpu.ds;
        Segment seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx = cpu.edx;
        // The effective address is edx*4 plus the displacement; with edx = 3 it is 12 + 2032904 =
        // 2032916.
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2032904), edx);

        // decrement the dword at [edx*4 + 2032904]
        int memValue;
        try {
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, addr);
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, addr, ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(memValue));
        } catch (ProcessorException e) {
            // A fault here belongs to the block's first instruction, so eip stays at the block
            // start and no register or flag has been written yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eaxValue;
        // eax becomes edx*4, computed as an address with no memory access, and addr2 adds 2033448
        // to it; for edx = 3, eax = 12 and addr2 = 2033460.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), edx)))), 2033448);

        int loadedValue;
        try {
            loadedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            // commit the flags of the completed decrement before handing over the fault
            boolean lpflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(memValue));
            boolean laflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(memValue));
            boolean lzflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(memValue));
            boolean lsflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(memValue));
            boolean loflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(memValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eaxValue), 2033448);
            // DEC leaves the carry flag alone, so only five flags are written. eip += 14 points at
            // the faulting load, which follows the decrement (ending at 7) and the eax step
            // (ending at 14) in getPositions.
            cpu.setOverflowFlag(loflag);
            cpu.setSignFlag(lsflag);
            cpu.setZeroFlag(lzflag);
            cpu.setAuxiliaryCarryFlag(laflag);
            cpu.setParityFlag(lpflag);
            cpu.eax = eaxValue;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedValue);
        Segment cs = cpu.cs;
        // The jump base is eip past the whole 28-byte block; with the offset of -317, a taken jump
        // lands 289 bytes before the block start.
        int jmpNEAR_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 28);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-317);

        int reg_temp_ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int reg_temp_esi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esiValue);
        int reg0reg1sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg_temp_ebp, reg_temp_esi);
        // Only the zero flag is computed before the jump because JZ needs it; the other
        // subtraction flags are derived afterwards on each path.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0reg1sub);

        int newEip;
        try {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs, jmpNEAR_eip, jumpOffset, zflag);
        } catch (ProcessorException e) {
            // The subtraction has completed, so its six flags are committed along with esi and
            // eax. eip += 22 points at the jump, since the subtraction ends at 22 in getPositions.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg_temp_ebp);
            boolean lcflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg_temp_esi);
            boolean lpflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0reg1sub);
            boolean laflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0reg1sub, reg_temp_esi, reg2);
            boolean lsflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0reg1sub);
            boolean loflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0reg1sub, reg_temp_esi, reg2);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(loflag);
            cpu.setSignFlag(lsflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(laflag);
            cpu.setParityFlag(lpflag);
            cpu.setCarryFlag(lcflag);
            cpu.esi = esiValue;
            cpu.eax = eaxValue;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        // Carry comes from reg2 and the subtrahend; auxiliary-carry and overflow also use the
        // result; parity and sign use the result alone.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg_temp_ebp);
        boolean lcflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg_temp_esi);
        boolean lpflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0reg1sub);
        boolean laflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0reg1sub, reg_temp_esi, reg2);
        boolean lsflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0reg1sub);
        boolean loflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0reg1sub, reg_temp_esi, reg2);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(loflag);
        cpu.setSignFlag(lsflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(laflag);
        cpu.setParityFlag(lpflag);
        cpu.setCarryFlag(lcflag);
        // eip takes the JZ helper's result. The decrement's flags are overwritten by the
        // subtraction's, so they are committed only in the load's fault handler.
        cpu.eip = newEip;
        cpu.esi = esiValue;
        cpu.eax = eaxValue;
        return 5;
    }


    /**
     * Matches the last entry of getPositions and the length used to compute the jump base.
     */
    public int getX86Length() {
        return 28;
    }


    public int getX86Count()
    {
        return 5;
    }


    /**
     * One entry per microcode step, 31 in all; the -317 entry matches the jump offset used in
     * execute.
     */
    public int[] getMicrocodes() {
        return new int[] {
            14,
            229,
            1288,
            329,
            169,
            77,
            161,
            642,
            0,
            14,
            229,
            0,
            329,
            79,
            155,
            0,
            14,
            307,
            229,
            1832,
            169,
            207,
            0,
            241,
            272,
            16,
            167,
            2,
            255,
            -317,
            417,
        };
    }


    /**
     * One offset per microcode, 31 in all, giving the byte offset where its x86 instruction ends:
     * 7, 14, 20, 22 and 28 mark the five instructions. The fault handlers set eip to the previous
     * instruction's end: 0, 14 and 22.
     */
    public int[] getPositions() {
        return new int[] {
            7,
            7,
            7,
            7,
            7,
            7,
            7,
            7,
            7,
            14,
            14,
            14,
            14,
            14,
            14,
            14,
            20,
            20,
            20,
            20,
            20,
            20,
            20,
            22,
            22,
            22,
            22,
            28,
            28,
            28,
            28,
        };
    }
}
