/*
 * Runs a fixed run of seven real-mode x86 instructions, 16 bytes long, against a Processor. It
 * pushes CX, SI and ES, loads SI and ES as a far pointer from DS:[4090], copies DX into CX, tests
 * bit 1 of the byte at ES:[SI+8] and takes or skips a short conditional jump. Every result is held
 * in locals and written back to the Processor at the end. If a memory access throws, only the
 * effects of the instructions that finished before it are stored, and eip is moved to the faulting
 * instruction before the exception goes to handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
* Real mode block dump created from machine code
*/
public class FAST_RM_265870299 extends RealModeTemplateBlock
{
    /**
     * Returns 7 on every path, the success path and each of the five fault paths alike.
     */
    public int execute(Processor cpuState)
    {
        int REGlowerx86count;

        REGlowerx86count = 7;
        Segment Lowersegment = cpuState.ss;
        int ecx = cpuState.ecx;
        // CX is read from the ecx snapshot taken before any push, so the value pushed is the
        // register as it was on entry.
        int pushedCx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx);
        int esp = cpuState.esp;
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(Lowersegment, pushedCx, esp);
        }
        catch (ProcessorException LowerpexCX)
        {
            // A fault on the first push leaves every register as it was, and adding 0 keeps eip at
            // the first instruction of the block.
            cpuState.eip += (0);
            cpuState.handleRealModeException(LowerpexCX);
            return REGlowerx86count;
        }
        int esi = cpuState.esi;
        int pushedSi = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        // The stack pointer after the CX push is computed once and reused as the base for the SI
        // and ES pushes and for the values stored later.
        int espAfterCx = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(Lowersegment, pushedSi, espAfterCx);
        }
        catch (ProcessorException LowerpexSI)
        {
            cpuState.esp = espAfterCx;
            // Each handler moves eip to where its faulting instruction begins; 1, 2, 5 and 9 are
            // the end positions of the preceding instruction in getPositions. Here the CX push
            // finished, so only its stack change is stored.
            cpuState.eip += (1);
            cpuState.handleRealModeException(LowerpexSI);
            return REGlowerx86count;
        }

        Segment es = cpuState.es;
        int espAfterSi;
        try
        {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(Lowersegment,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es),
                    espAfterSi = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterCx));
        }
        catch (ProcessorException HigherpexES)
        {
            // espAfterSi is assigned inside the try's argument list, so Java does not treat it as
            // definitely assigned here; the same value is recomputed from espAfterCx to record the
            // two completed pushes.
            cpuState.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterCx);
            cpuState.eip += (2);
            cpuState.handleRealModeException(HigherpexES);
            return REGlowerx86count;
        }

        Segment Higherssegment_temp = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpuState.ds);
        // The immediate 4090 is masked to 16 bits, and the second word of the far pointer is read
        // two bytes higher, at 4092.
        int tableAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, (4090)));
        int loadedSi;
        Segment loadedEs;
        try
        {
            // si and es are loaded as a far pointer from ds:[4090]
            loadedSi = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(Higherssegment_temp, tableAddress);
            // ES is only computed into loadedEs here; cpuState.es is not touched until a later
            // step, so a fault on either word leaves ES as on entry.
            loadedEs = RealModeUCodeStaticMethods.es_hef_STORE1_ES_reg1_es(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(Higherssegment_temp,
                    RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(tableAddress, (2))), es);
        }
        catch (ProcessorException HigherpexDS)
        {
            // The instruction between the ES push and this load copies DX into CX and has no
            // memory access, so a fault here still stores the new CX and the stack pointer after
            // three pushes, while SI and ES keep their entry values.
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpuState.edx));
            cpuState.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterSi);
            cpuState.ecx = newEcx;
            cpuState.eip += (5);
            cpuState.handleRealModeException(HigherpexDS);
            return REGlowerx86count;
        }

        Segment Higheres = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(loadedEs);
        int newEsi;
        // The new SI is formed inline from loadedSi while building the address SI+8, masked to 16
        // bits; for example SI 0xFFFC gives 0x0004.
        int flagAddress = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                newEsi = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, loadedSi)), (8)));
        int flagByte;
        try
        {
            flagByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(Higheres, flagAddress);
        }
        catch (ProcessorException HigherpexSI)
        {
            int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpuState.edx));
            int newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterSi);
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEsi), (8)));
            // By this fault the far-pointer load has completed, so ES, SI, SP and CX are all
            // stored, while the flags keep their entry values.
            cpuState.es = loadedEs;
            cpuState.esi = newEsi;
            cpuState.esp = newEsp;
            cpuState.ecx = newEcx;
            cpuState.eip += (9);
            cpuState.handleRealModeException(HigherpexSI);
            return REGlowerx86count;
        }

        int newEcx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpuState.edx));
        int newEsp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAfterSi);
        int masked;
        // The jump helper receives eip advanced by the block length 16 and the 8-bit displacement
        // 13, so a zero result gives eip+29 and any other gives eip+16. For example a byte 0x05
        // ANDed with 2 gives 0, sets the zero flag and takes the jump.
        boolean zflag;
        // test the loaded byte against 2 and jump if zero
        int nextEip = RealModeUCodeStaticMethods.eip_nef_JZ_O8_eip_reg0_zflag(RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpuState.eip, 16),
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13),
                zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(masked = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(flagByte,
                        RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(2))));
        // The carry and overflow helpers take no operand, so those two flags do not depend on the
        // tested byte; parity and sign come from the masked value.
        boolean cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(masked);
        boolean oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Registers, flags and eip are stored only here, once every memory access has succeeded.
        cpuState.es = loadedEs;
        cpuState.setOverflowFlag(oflag);
        cpuState.setSignFlag(sflag);
        cpuState.setZeroFlag(zflag);
        cpuState.setParityFlag(pflag);
        cpuState.setCarryFlag(cflag);
        cpuState.eip = nextEip;
        cpuState.esi = newEsi;
        cpuState.esp = newEsp;
        cpuState.ecx = newEcx;
        return REGlowerx86count;
    }

    /**
     * The same 16 bytes are added to eip before the jump.
     */
    public int getX86Length()
    {
        return 16;
    }

    public int getX86Count()
    {
        // Matches the count that execute returns.
        return 7;
    }

    public int[] getMicrocodes()
    {
        return new int[]{30,4,48,4,67,4,38,29,14,49,4090,1,9,3,2,52,40,85,0,59,43,3,8,1,22,26,2,57,39,0,2,8,13,45};
    }

    public int[] getPositions()
    {
        return new int[]{1,1,2,2,3,3,5,5,9,9,9,9,9,9,9,9,9,9,9,14,14,14,14,14,14,14,14,14,14,14,16,16,16,16};
    }

    /**
     * Lists each microcode as "index: value" on its own line beneath the block's toString text.
     */
    public String getDisplayString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(toString());
        buffer.append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++) {
            buffer.append(i).append(": ").append(codes[i]).append('\n');
        }
        return buffer.toString();
    }
}
