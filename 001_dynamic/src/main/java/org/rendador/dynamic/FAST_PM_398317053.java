/*
 * Runs a block of three instructions against a Processor. It adds 2 to SP and stores the result
 * back into esp, then subtracts a zero immediate from AX to set 16-bit flags, then takes a
 * conditional branch with offset 3 that depends on the zero flag. All results stay in locals until
 * the branch returns, then they are written to cpu together. The catch path commits the effects of
 * the first two instructions and passes the exception on. The other methods return fixed metadata:
 * 8 bytes, 3 instructions, and matching microcode and position arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_398317053 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        // Returned on both the normal path and the fault path, so callers always count 3
        // instructions for this block.
        int x86counter = 3;
        int stat0;
        int stat1;
        int esp, tempsrc, tempdest, tempres;
        Segment cs;
        boolean zeroflag;
        int eip;
        esp = cpu.esp;
        {
            // stat0 holds the adjusted stack pointer, but cpu.esp is not assigned until the branch
            // has succeeded, so a fault leaves the processor's esp alone.
            stat0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            cs = cpu.cs;
            eip = cpu.eip;
            // eip is advanced by the whole block length before the branch uses it. For example, an
            // eip of 100 becomes 108, and the offset in stat1 is applied from there.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 8);
            stat1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
            tempdest = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(cpu.eax);
            tempsrc = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(0);
            tempres = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempdest, tempsrc);
            // Only the zero flag is needed before the branch. The other flags are derived from
            // tempres after the branch.
            zeroflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(tempres);
            try
            {
                // This is the only call in the block that can throw. Every step before it worked
                // on locals, so the catch can rebuild state from the original esp.
                eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip, stat1, zeroflag);
            }
            catch(ProcessorException p)
            {
                // commit the state of the instructions before the faulting one, then raise
                int tesp = esp;
                int tres;
                boolean tcf;
                boolean tpf;
                boolean taf;
                boolean tsf;
                // The stack adjustment is recomputed from the unmodified esp and gives the same
                // value as stat0.
                tesp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(tesp, ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(tesp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
                tcf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(tempres);
                tpf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(tempres);
                {
                    tres = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempdest);
                    taf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tempres, tempsrc, tres);
                }
                tsf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(tempres);
                {
                    cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tempres, tempsrc, tres));
                    cpu.setSignFlag(tsf);
                    cpu.setZeroFlag(zeroflag);
                    cpu.setAuxiliaryCarryFlag(taf);
                    cpu.setParityFlag(tpf);
                    cpu.setCarryFlag(tcf);
                }
                cpu.esp = tesp;
                // Moving eip forward by 6 skips the first two instructions, whose positions end at
                // 3 and 6. The exception is then reported at the start of the branch.
                cpu.eip += 6;
                cpu.handleProtectedModeException(p);
                return x86counter;
            }
            int tres;
            boolean tcf;
            boolean tpf;
            boolean taf;
            boolean tsf;
            // The same flag derivation as in the catch block, run only once the branch has not
            // thrown.
            tcf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(tempres);
            tpf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(tempres);
            {
                tres = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempdest);
                taf = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tempres, tempsrc, tres);
            }
            tsf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(tempres);
            {
                cpu.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(tempres, tempsrc, tres));
                cpu.setSignFlag(tsf);
                cpu.setZeroFlag(zeroflag);
                cpu.setAuxiliaryCarryFlag(taf);
                cpu.setParityFlag(tpf);
                cpu.setCarryFlag(tcf);
            }
            // eip and esp are committed last, after every flag is set.
            cpu.eip = eip;
            cpu.esp = stat0;
        }
        return x86counter;
    }

    public int getX86Length()
    {
        return 8;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // Has the same length (15) as getPositions. Entry i of that array gives the end offset of
        // the instruction that microcode i belongs to.
        return new int[] { 19, 27, 2, 20, 33, 35, 6, 27, 0, 16, 36, 2, 8, 3, 23, };
    }

    public int[] getPositions()
    {
        return new int[] { 3, 3, 3, 3, 3, 3, 6, 6, 6, 6, 6, 8, 8, 8, 8, };
    }

    public String getDisplayString()
    {
        // Writes the block's toString() line, followed by one "index: microcode" line per entry.
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            buffer.append(i).append(": ").append(ucodes[i]).append('\n');
        return buffer.toString();
    }
}
