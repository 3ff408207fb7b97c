/*
 * Runs a fixed straight-line block against a Processor in one call to execute, then reports the
 * block's byte length, step count, a micro-op table and a matching position table through the
 * other four methods. execute copies the registers it needs into locals. It then performs four
 * stack writes through ss, a dword read through ds, several register copies, a subtraction of 3
 * from the loaded value and a conditional jump, and only then writes the locals back to the
 * processor. Each step that can raise ProcessorException has its own catch. That catch commits a
 * partial set of locals, advances eip by that step's offset and hands the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own; every member returns constants or works only on the Processor
 * passed in, so one instance can serve any number of execute calls.
 */
public class FAST_PM_1320366592 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1320366592()
    {
    }

    /**
     * Returns 10 whether it finishes or stops at a fault, the same number getX86Count reports.
     * Register and flag fields on processor are not written until the end or a catch, so a fault
     * midway leaves processor holding only what that catch commits.
     */
    public int execute(final Processor processor)
    {
        // Returned on the normal path; every catch returns the literal 10 instead, which is the
        // same number.
        int counter = 10;
        // Of these locals, only eip, eax, ecx, esi and esp are ever written back; ebx_, edi_ and
        // edx_ are only read, and the segments are read from processor but never stored.
        int esp_, eip_, eax_, ecx_, ebx_, edx_, esi_, edi_;
        boolean cf_, pf_, af_, zf_, sf_, of_;
        Segment ds, ss, cs;

        // Read once and shared by every stack write and every esp_nef_PUSH_O32_A32_ss_esp call
        // below.
        ss = processor.ss;
        ebx_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        {
            // The first write targets processor.esp as it stands; esp_ keeps that value so the
            // next block can derive its address from it.
            int address = esp_ = processor.esp;
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ebx_, address);
            }
            catch(ProcessorException e)
            {
                // Nothing has been committed yet, so eip stays at the block start (+0) and
                // processor.esp is left untouched.
                processor.eip += 0;
                processor.handleProtectedModeException(e);
                return 10;
            }
        }
        ecx_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(processor.ecx);
        {
            // esp_ is advanced before the write and carried forward, so each later block chains
            // its address from this one.
            int address = esp_ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_);
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, ecx_, address);
            }
            catch(ProcessorException e)
            {
                // Earlier writes already moved the stack, so esp_ must be stored before the
                // handler runs; eip moves by 1, a value that also appears in getPositions.
                processor.esp = esp_;
                processor.eip += 1;
                processor.handleProtectedModeException(e);
                return 10;
            }
        }
        esi_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(processor.esi);
        {
            int address = esp_ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_);
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, esi_, address);
            }
            catch(ProcessorException e)
            {
                // Same pattern as the previous catch with eip advanced by 2; the next one uses 3.
                processor.esp = esp_;
                processor.eip += 2;
                processor.handleProtectedModeException(e);
                return 10;
            }
        }
        edi_ = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        {
            int address = esp_ = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_);
            try
            {
                ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, edi_, address);
            }
            catch(ProcessorException e)
            {
                processor.esp = esp_;
                processor.eip += 3;
                processor.handleProtectedModeException(e);
                return 10;
            }
        }
        // ds and edx are read only now, after the four writes, since they feed just the read
        // below.
        ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        edx_ = processor.edx;
        try
        {
            // The address is composed by nesting addr0_nef_ADDR_EDX_addr0_edx(0, edx_) inside
            // addr0_nef_ADDR_IB_addr0_immediate with 42, and the dword read from ds there becomes
            // eax_.
            eax_ = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds, ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx_), 42)));
        }
        catch(ProcessorException e)
        {
            // If the read fails, eax_ was never assigned, so this path computes ecx_, espOut, esi_
            // and all six flags from edx_, the stack value and processor.eax, commits them, and
            // leaves processor.eax unchanged.
            ecx_ = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_));
            int espOut = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            esi_ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            cf_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
            pf_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            af_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_))));
            zf_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            sf_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            of_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx_), 42);
            processor.setOverflowFlag(of_);
            processor.setSignFlag(sf_);
            processor.setZeroFlag(zf_);
            processor.setAuxiliaryCarryFlag(af_);
            processor.setParityFlag(pf_);
            processor.setCarryFlag(cf_);
            processor.esi = esi_;
            processor.esp = espOut;
            processor.ecx = ecx_;
            // eip moves by 11 here, another offset found in getPositions, before the handler is
            // called.
            processor.eip += 11;
            processor.handleProtectedModeException(e);
            return 10;
        }
        // ecx_ takes the value passed through from edx_, and esi_ takes processor.eax, the value
        // from before the read, not eax_. espOut is the stack value after one more
        // esp_nef_PUSH_O32_A32_ss_esp step, minus the immediate 4.
        ecx_ = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_));
        int espOut = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        esi_ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
        cs = processor.cs;
        // eip_ starts from processor.eip and the length 23, the same number getX86Length returns;
        // the jump helper below may replace it.
        eip_ = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 23);
        // Handed to the jump helper as its target operand.
        int jumpTarget = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(216);
        int loadedEax;
        // Only cf_ and zf_ are computed before the jump because they are the two flags
        // eip_nef_JA_O32_cs_eip_reg0_cflag_zflag takes. loadedEax keeps the loaded value so the
        // other flags can reuse it against the same immediate 3.
        cf_ = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3));
        zf_ = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
        try
        {
            // On success eip_ becomes the helper's result, chosen from eip_, jumpTarget and the
            // two flags.
            eip_ = ProtectedModeUCodeStaticMethods.eip_nef_JA_O32_cs_eip_reg0_cflag_zflag(cs, eip_, jumpTarget, cf_, zf_);
        }
        catch(ProcessorException e)
        {
            // A fault here comes after the read succeeded, so this catch also commits eax_. The
            // four flags not yet computed are derived here from loadedEax and 3 before being
            // committed, and eip advances by 17.
            ecx_ = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_));
            espOut = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            esi_ = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            pf_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
            af_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEax));
            sf_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
            of_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(of_);
            processor.setSignFlag(sf_);
            processor.setZeroFlag(zf_);
            processor.setAuxiliaryCarryFlag(af_);
            processor.setParityFlag(pf_);
            processor.setCarryFlag(cf_);
            processor.esi = esi_;
            processor.esp = espOut;
            processor.ecx = ecx_;
            processor.eax = eax_;
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return 10;
        }
        // The remaining four flags come from the same loadedEax minus 3 as cf_ and zf_, so all six
        // flags describe one subtraction.
        pf_ = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
        af_ = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEax));
        sf_ = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)));
        of_ = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedEax, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(3), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedEax));
        // Called on both exits from the jump step, just before the flags are committed.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(of_);
        processor.setSignFlag(sf_);
        processor.setZeroFlag(zf_);
        processor.setAuxiliaryCarryFlag(af_);
        processor.setParityFlag(pf_);
        processor.setCarryFlag(cf_);
        // eip is assigned rather than incremented here, since eip_ already holds either the
        // block-end value or the jump helper's result.
        processor.eip = eip_;
        processor.esi = esi_;
        processor.esp = espOut;
        processor.ecx = ecx_;
        processor.eax = eax_;
        return counter;
    }

    /**
     * Byte length of the block; execute passes the same 23 into the eip update, and the last
     * getPositions entries equal it.
     */
    public int getX86Length()
    {
        return 23;
    }

    /**
     * Count that execute also returns on every path, normal or faulting.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Builds a new 34-element array on each call, so a caller may change it without affecting
     * later calls; its entries pair index for index with getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] tmp;
        (tmp = new int[34])[0] = 199;
        tmp[1] = 514;
        tmp[2] = 203;
        tmp[3] = 514;
        tmp[4] = 204;
        tmp[5] = 514;
        tmp[6] = 208;
        tmp[7] = 514;
        tmp[8] = 240;
        tmp[9] = 168;
        tmp[10] = 4;
        tmp[11] = 16;
        tmp[12] = 256;
        tmp[13] = 167;
        tmp[14] = 152;
        tmp[15] = 207;
        tmp[16] = 220;
        tmp[17] = 205;
        tmp[18] = 14;
        tmp[19] = 309;
        tmp[20] = 3;
        tmp[21] = 42;
        tmp[22] = 169;
        tmp[23] = 155;
        tmp[24] = 0;
        tmp[25] = 152;
        tmp[26] = 168;
        tmp[27] = 3;
        tmp[28] = 16;
        tmp[29] = 167;
        tmp[30] = 2;
        tmp[31] = 255;
        tmp[32] = 216;
        tmp[33] = 420;
        return tmp;
    }

    /**
     * Parallel to getMicrocodes, also 34 entries. The values never decrease and run from 1 to 23.
     * The eip offsets used in execute's catches (1, 2, 3, 11, 17) all appear among them.
     */
    public int[] getPositions()
    {
        int[] tmp;
        (tmp = new int[34])[0] = 1;
        tmp[1] = 1;
        tmp[2] = 2;
        tmp[3] = 2;
        tmp[4] = 3;
        tmp[5] = 3;
        tmp[6] = 4;
        tmp[7] = 4;
        tmp[8] = 7;
        tmp[9] = 7;
        tmp[10] = 7;
        tmp[11] = 7;
        tmp[12] = 7;
        tmp[13] = 7;
        tmp[14] = 9;
        tmp[15] = 9;
        tmp[16] = 11;
        tmp[17] = 11;
        tmp[18] = 14;
        tmp[19] = 14;
        tmp[20] = 14;
        tmp[21] = 14;
        tmp[22] = 14;
        tmp[23] = 14;
        tmp[24] = 14;
        tmp[25] = 17;
        tmp[26] = 17;
        tmp[27] = 17;
        tmp[28] = 17;
        tmp[29] = 17;
        tmp[30] = 23;
        tmp[31] = 23;
        tmp[32] = 23;
        tmp[33] = 23;
        return tmp;
    }
}
