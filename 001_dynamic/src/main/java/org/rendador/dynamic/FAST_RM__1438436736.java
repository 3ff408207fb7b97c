/*
 * Runs a six-instruction, eleven-byte block against a Processor. It pushes es and ds, then pushes
 * the general registers through one PUSHA write, and stores 49152 into bx and then ds. It writes a
 * return address and sets eip from the immediate 13412. Each stack write or segment load sits in
 * its own try. When one throws, its catch commits exactly what earlier steps produced, moves eip
 * by that step's offset (0, 1, 2, 6 or 8) and calls handleRealModeException. On success, ds, eip,
 * esp and ebx are written back together at the end.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__1438436736 extends RealModeTemplateBlock {

    public FAST_RM__1438436736() 
    {
    }

    public int execute(final Processor cpu)
    {
        int x86Count = 6;
        int tempEip;
        int tempEdi;
        int tempEsi;
        int tempEbp;
        int tempEsp;
        int tempEbx;
        int tempEdx;
        int tempEcx;
        int tempEax;
        int tempReg0;
        Segment tempEs;
        Segment tempSs;
        Segment tempDs;

        // es and esp are captured before any write, so every later step works from the original
        // esp.
        tempEs = cpu.es;
        tempEsp = cpu.esp;
        try {
            // tempSs is assigned inline here and reused by every later stack write.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tempSs = cpu.ss, RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(tempEs), tempEsp);
        } catch(ProcessorException e) {
            // Nothing is committed, because the first step failed.
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        tempDs = cpu.ds;
        try {
            // The second push targets esp after one PUSH adjustment. tempEsp itself still holds
            // the original value.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(tempSs, RealModeUCodeStaticMethods.reg0_hef_LOAD0_DS_ds(tempDs), RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(tempEsp));
        } catch(ProcessorException e) {
            // Only the first push succeeded, so the catch commits esp adjusted once and sets eip
            // to offset 1.
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(tempEsp);
            cpu.eip += 1;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        tempEdi = cpu.edi;
        tempEsi = cpu.esi;
        tempEbp = cpu.ebp;
        tempEbx = cpu.ebx;
        tempEdx = cpu.edx;
        tempEcx = cpu.ecx;
        tempEax = cpu.eax;
        // stack pointer after both segment pushes
        tempEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(tempEsp));
        try {
            // The pushed registers are the values read just above, before ebx is overwritten.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSHA_A16_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp(tempEdi, tempEsi, tempEbp, tempEbx, tempEdx, tempEcx, tempEax, tempSs, tempEsp);
        } catch(ProcessorException e) {
            cpu.esp = tempEsp;
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // 49152 is stored into bx, then BX is reloaded, so the value passed to ds is the one
        // actually stored.
        tempReg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(tempEbx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(tempEbx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(49152)));
        try {
            // The segment load can throw. Its catch commits the post-PUSHA esp and the new ebx,
            // and moves eip by 6.
            tempDs = RealModeUCodeStaticMethods.ds_hef_STORE0_DS_reg0_ds(tempReg0, tempDs);
        } catch(ProcessorException e) {
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSHA_A16_esp(tempEsp);
            cpu.ebx = tempEbx;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        tempEsp = RealModeUCodeStaticMethods.esp_nef_PUSHA_A16_esp(tempEsp);
        // The return address is derived from cpu.eip and 11, the block length from getX86Length.
        tempEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 11);
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(tempSs, tempEsp, tempEip);
        } catch(ProcessorException e) {
            // ds is committed as well here, because its load succeeded before the write failed.
            cpu.ds = tempDs;
            cpu.esp = tempEsp;
            cpu.ebx = tempEbx;
            cpu.eip += 8;
            cpu.handleRealModeException(e);
            return x86Count;
        }
        // The call's esp and eip updates are applied only after the return address has been
        // written.
        tempEsp = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(tempEsp);
        tempEip = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(tempEip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(13412));
        cpu.ds = tempDs;
        cpu.eip = tempEip;
        cpu.esp = tempEsp;
        cpu.ebx = tempEbx;
        return x86Count;
    }

    public int getX86Length()
    {
        return 11;
    }

    public int getX86Count()
    {
        return 6;
    }

    public int[] getMicrocodes()
    {
        int[] ucodes = new int[14];

        ucodes[0] = 67;
        ucodes[1] = 4;
        ucodes[2] = 51;
        ucodes[3] = 4;
        ucodes[4] = 125;
        ucodes[5] = 13;
        ucodes[6] = 49152;
        ucodes[7] = 15;
        ucodes[8] = 25;
        ucodes[9] = 37;
        ucodes[10] = 2;
        ucodes[11] = 13;
        ucodes[12] = 13412;
        ucodes[13] = 28;


        return ucodes;
    }

    /**
     * Offsets 1, 2, 3, 6, 8 and 11 mark the six step ends. The catches use the first five of them,
     * taking the offset of the step before the faulting one, starting from 0.
     */
    public int[] getPositions()
    {
        int[] positions = new int[14];

        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 3;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 11;
        positions[11] = 11;
        positions[12] = 11;
        positions[13] = 11;


        return positions;
    }

    public String getDisplayString()
    {
        StringBuilder sb  = new StringBuilder();
        sb.append(toString());
        sb.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
        {
            sb.append(i);
            sb.append(": ");
            sb.append(codes[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
