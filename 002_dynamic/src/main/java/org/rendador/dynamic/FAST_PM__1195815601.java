/*
 * Runs a fixed sequence of three instructions, fifteen bytes long. It loads a doubleword from DS
 * at ECX+72 into ESI and subtracts the constant -4096 from it to derive 32-bit flags. It then
 * passes the zero, sign and overflow flags to a conditional jump with immediate 133. ESI and the
 * flags stay in locals until the end, or until a fault. In that case a catch block commits only
 * what the earlier instructions produced, sets eip to the faulting instruction's start and calls
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1195815601 extends ProtectedModeTemplateBlock
{
    public int execute(Processor __processor__)
    {
        int __nextEip__;
        int __returnCode__;

        // Returned unchanged on the normal path and on both fault paths.
        __returnCode__ = 3;
        Segment tmp;

        tmp = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(__processor__.ds);
        int tmp0;
        tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, __processor__.ecx);
        tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp0, 72);
        int tmp1;
        try {
            // The only memory read; a fault here commits nothing, and the catch block leaves eip
            // at the block start.
            tmp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tmp, tmp0);
        }
        catch(ProcessorException procex) {
            // commit the state reached before the faulting instruction, then report the fault
            tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, __processor__.ecx);
            tmp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tmp0, 72);
            __processor__.eip += 0;
            __processor__.handleProtectedModeException(procex);
            return __returnCode__;
        }
        int reg0;
        // Keeps the loaded doubleword as the new ESI locally; the processor's esi is written only
        // on completion or in the jump's catch block.
        reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(tmp1);
        Segment cs = __processor__.cs;
        // Fall-through address is eip plus the whole block length 15, for example eip 0x2000 gives
        // 0x200F.
        __nextEip__ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(__processor__.eip, 15);
        int tmp3;
        tmp3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(133);
        int reg000;
        reg000 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(reg0);
        int reg1;
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-4096);
        int diff;
        // Subtracting -4096 raises the value by 4096: ESI 256 gives a diff of 4352.
        diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg000, reg1);
        boolean zf;
        // Zero, sign and overflow are computed before the jump because the jump helper reads them;
        // carry, parity and auxiliary carry wait until after it.
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean sf;
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
        int reg2;
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg000);
        boolean of;
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        try {
            __nextEip__ = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O32_cs_eip_reg0_zflag_sflag_oflag(cs, __nextEip__, tmp3, zf, sf, of);
        }
        catch(ProcessorException procex) {
            boolean cf;
            // Carry is derived from reg2 and the constant rather than from diff, unlike parity and
            // auxiliary carry.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pf;
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
            boolean af;
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            __processor__.setOverflowFlag(of);
            __processor__.setSignFlag(sf);
            __processor__.setZeroFlag(zf);
            __processor__.setAuxiliaryCarryFlag(af);
            __processor__.setParityFlag(pf);
            __processor__.setCarryFlag(cf);
            __processor__.esi = reg0;
            // Nine bytes precede the jump, the second boundary in getPositions, so eip points at
            // the jump when the fault is reported.
            __processor__.eip += 9;
            __processor__.handleProtectedModeException(procex);
            return __returnCode__;
        }
        boolean cf;
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pf;
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
        boolean af;
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        __processor__.setOverflowFlag(of);
        __processor__.setSignFlag(sf);
        __processor__.setZeroFlag(zf);
        __processor__.setAuxiliaryCarryFlag(af);
        __processor__.setParityFlag(pf);
        __processor__.setCarryFlag(cf);

        // The jump helper's result already covers both outcomes, taken or fall-through, so eip is
        // assigned rather than advanced.
        __processor__.eip = __nextEip__;


        __processor__.esi = reg0;


        return __returnCode__;
    }

    public int getX86Length()
    {
        return 15;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        return (new int[] {
            14, 308, 3, 72, 169, 207,
            0, 204, 168, -4096, 16, 167,
            2, 255, 133, 427
        });
    }

    /**
     * Has one entry for each of the 16 in getMicrocodes; its boundaries 3, 9 and 15 match the eip
     * adjustments in the catch blocks.
     */
    public int[] getPositions()
    {
        return (new int[] {
            3, 3, 3, 3, 3, 3,
            3, 9, 9, 9, 9, 9,
            15, 15, 15, 15
        });
    }
}
