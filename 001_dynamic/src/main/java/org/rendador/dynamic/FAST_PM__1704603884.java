/*
 * Runs three x86 instructions as one compiled block: EBP is reduced by 7, SI is incremented, and a
 * conditional jump consumes the sign flag of that subtraction. Every result is first kept in a
 * local and written to the Processor only after the jump step returns. If the jump throws, the two
 * earlier instructions are committed and EIP is advanced past them before the exception is handed
 * to the processor.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1704603884 extends ProtectedModeTemplateBlock {
    public int[] getMicrocodes(){
        // Holds one entry per position in getPositions; both arrays have 14 entries.
        return new int[]{  48, 54, 40, 56, 241,  168, 7, 16, 257, 167, 2, 255, 16843, 422 };
    }
    public int[] getPositions(){
        return new int[]{  2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 11, 11, 11, 11 };
    }
    public int getX86Length(){
        return 0xb;
    }
    public int getX86Count(){
        return 0x3;
    }
    public int execute(Processor cpu){
        // Returned on both the normal path and the fault path.
        int count = 3;
        int tempEBP, tempESI, tempEIP;
        int ebpValue, esiValue;
        int reg0Temp, reg1Temp, reg2Temp;
        boolean tempOF, tempAF, tempSF, tempCF, tempPF, tempZF;
        Segment tempCS;
        int temp;
        { // ebp = ebp - 7
            ebpValue = reg0_nef_LOAD0_EBP_ebp( cpu.ebp );
            reg1Temp = reg1_nef_LOAD1_ID_immediate( 7 );
            // The subtraction result stays in reg0Temp because the flag helpers below read it
            // together with reg1Temp (the 7) and reg2Temp.
            reg0Temp = reg0_nef_SUB_reg0_reg1( ebpValue, reg1Temp );
            tempEBP = ebp_nef_STORE0_EBP_reg0( reg0Temp );
        }
        { // si = si + 1
            esiValue = cpu.esi;
            // Increments the SI value read from ESI and stores it back into ESI, all inside
            // locals.
            tempESI = esi_nef_STORE0_SI_esi_reg0( esiValue, reg0_nef_INC_reg0( reg0_nef_LOAD0_SI_esi( esiValue ) ) );
        }
        {
            tempCS = cpu.cs;
            // 11 is the same byte count that getX86Length reports, so tempEIP points just past the
            // block.
            tempEIP = eip_nef_EIP_UPDATE_eip_x86length( cpu.eip, 11 );
        }
        {
            temp = reg0_nef_LOAD0_ID_immediate( 16843 );
        }
        {
            // The sign flag is worked out before the jump because the jump step takes it as an
            // argument; the other five flags are computed only after the jump succeeds.
            tempSF = sflag_nef_SUB_O32_FLAGS_reg0( reg0Temp );
        }
        try {
            {
                tempEIP = eip_nef_JNS_O32_cs_eip_reg0_sflag( tempCS, tempEIP, temp, tempSF );
            }
        } catch (ProcessorException pex){
            // commit the two instructions completed before the faulting jump
            int faultEBP = ebp_nef_STORE0_EBP_reg0( reg0Temp );
            // Recomputes the EBP and ESI results from the same saved inputs, which yields the same
            // values as tempEBP and tempESI.
            int faultESI = esi_nef_STORE0_SI_esi_reg0( esiValue, reg0_nef_INC_reg0( reg0_nef_LOAD0_SI_esi( esiValue ) ) );
            // All six flags of the subtraction are written here as well, since the subtraction
            // finished before the fault.
            reg2Temp = reg2_nef_SUB_reg0( ebpValue );
            tempCF = cflag_nef_SUB_O32_FLAGS_reg2_reg1( reg2Temp, reg1Temp );
            tempPF = pflag_nef_SUB_O32_FLAGS_reg0( reg0Temp );
            tempAF = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg0Temp, reg1Temp, reg2Temp );
            tempZF = zflag_nef_SUB_O32_FLAGS_reg0( reg0Temp );
            tempOF = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg0Temp, reg1Temp, reg2Temp );
            cpu.setOverflowFlag(tempOF);
            cpu.setSignFlag(tempSF);
            cpu.setZeroFlag(tempZF);
            cpu.setAuxiliaryCarryFlag(tempAF);
            cpu.setParityFlag(tempPF);
            cpu.setCarryFlag(tempCF);
            cpu.esi = faultESI;
            cpu.ebp = faultEBP;
            // 5 moves EIP to the jump, after the first two instructions; 5 also appears in
            // getPositions.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pex);
            return count;
        }
        {
            // reg2Temp is derived from the original EBP value, not from the difference.
            reg2Temp = reg2_nef_SUB_reg0( ebpValue );
            tempCF = cflag_nef_SUB_O32_FLAGS_reg2_reg1( reg2Temp, reg1Temp );
        }
        {
            tempPF = pflag_nef_SUB_O32_FLAGS_reg0( reg0Temp );
        }
        {
            tempAF = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2( reg0Temp, reg1Temp, reg2Temp );
        }
        {
            tempZF = zflag_nef_SUB_O32_FLAGS_reg0(reg0Temp);
        }
        {
            tempOF = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0Temp, reg1Temp, reg2Temp);
        }
        {
             cpu.setOverflowFlag(tempOF);
             cpu.setSignFlag(tempSF);
             cpu.setZeroFlag(tempZF);
             cpu.setAuxiliaryCarryFlag(tempAF);
             cpu.setParityFlag(tempPF);
             cpu.setCarryFlag(tempCF);
        }
        {
            // EIP, ESI and EBP are written only once the jump returns without an exception.
            cpu.eip = tempEIP;
        }
        {
            cpu.esi = tempESI;
        }
        {
            cpu.ebp = tempEBP;
        }
        return count;
    }
    public String getDisplayString(){
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        // Lists each microcode with its index, one per line, after the block's toString text.
        for (int i = 0; i < ucodes.length; i++){
            buffer.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return buffer.toString();
    }
}
